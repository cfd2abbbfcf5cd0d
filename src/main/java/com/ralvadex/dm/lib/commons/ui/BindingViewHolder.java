/*
 * A RecyclerView view holder that creates the data binding for its item view once, when
 * constructed, so adapters can reuse that binding each time the row is bound.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder extends RecyclerView.ViewHolder
{
    private ViewDataBinding binding;

    public BindingViewHolder(View itemView)
    {
        super(itemView);

        binding = DataBindingUtil.bind(itemView);
    }

    public ViewDataBinding getBinding()
    {
        return binding;
    }

}
