/*
 * Holds the inflated "show all" row; no child views are kept because nothing in the row changes
 * per item.
 */
package com.ralvadex.dm.lib.features.dealers.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemShowAll, parent, false));
    }
}
