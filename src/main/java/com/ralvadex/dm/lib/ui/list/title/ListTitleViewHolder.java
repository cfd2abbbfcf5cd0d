/*
 * Holds a ListTitleView row created by ListTitleView.createWrapped; the cast of itemView relies on
 * that method returning a ListTitleView.
 */
package com.ralvadex.dm.lib.ui.list.title;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.commons.widget.ListTitleView;

public class ListTitleViewHolder extends RecyclerView.ViewHolder {

    public final ListTitleView titleView;

    public ListTitleViewHolder(ViewGroup parent) {
        super(ListTitleView.createWrapped(parent));
        this.titleView = (ListTitleView) itemView;
    }
}
