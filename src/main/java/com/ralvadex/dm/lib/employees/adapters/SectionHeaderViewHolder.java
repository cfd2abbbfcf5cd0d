/*
 * Inflates a section row with a title view and a footer view, which SectionVisibilityAdapter
 * shows, hides and makes clickable.
 */
package com.ralvadex.dm.lib.employees.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;

    public SectionHeaderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_section_header, parent, false));
        titleView = (TextView) itemView.findViewById(ViewIds.section_header);
        // The view named subtitleView is the footer of the row.
        subtitleView = (TextView) itemView.findViewById(ViewIds.section_footer);
    }
}
