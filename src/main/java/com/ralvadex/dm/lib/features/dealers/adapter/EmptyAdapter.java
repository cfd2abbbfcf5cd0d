/*
 * Adapter for ShowAllPlaceholder items that shows a fixed "show all" row. The click listener is
 * only passed on to the base adapter. bind leaves the holder untouched because the row carries no
 * item data.
 */
package com.ralvadex.dm.lib.features.dealers.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.app.view.OnItemClickListener;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.features.dealers.search.DealerDetailsBasePresenter.ShowAllPlaceholder;

public class EmptyAdapter extends BaseRecyclerAdapter<ShowAllPlaceholder, EmptyViewHolder> {


    public EmptyAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(ShowAllPlaceholder.class, context, onItemClickListener);
    }

    @Override
    public EmptyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EmptyViewHolder(parent);
    }

    @Override
    public void bind(ShowAllPlaceholder item, EmptyViewHolder holder) {
    }

}
