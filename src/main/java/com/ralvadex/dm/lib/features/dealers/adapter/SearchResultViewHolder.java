/*
 * Inflates the search-result row and keeps final references to its clickable container, avatar,
 * name and position views. SearchResultAdapter fills these views and sets the container's click
 * handler on each bind.
 */
package com.ralvadex.dm.lib.features.dealers.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class SearchResultViewHolder extends RecyclerView.ViewHolder {

    /**
     * findViewById casts to the field type, so the view with this id must be a LinearLayout or
     * construction fails with a ClassCastException.
     */
    public final LinearLayout container;
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView titleText;

    public SearchResultViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemEmployeeSearchResult, parent, false));
        container = itemView.findViewById(ViewIds.searchResultContainer);
        avatar = itemView.findViewById(ViewIds.searchResultAvatar);
        nameText = itemView.findViewById(ViewIds.searchResultName);
        titleText = itemView.findViewById(ViewIds.searchResultPosition);
        // Looked up, result not kept.
        itemView.findViewById(ViewIds.searchResultDivider);
    }
}
