package com.ralvadex.dm.lib.app.view.list.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a group header row in a list; CityDividerDecoration draws group dividers around
 * rows held by it.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
