/*
 * View holder for one history row: it inflates the row layout for the parent list and looks up the
 * child views once, exposing them as public fields so an adapter can fill title, icons, duration,
 * time and swipe areas directly on each bind without further lookups.
 */
package com.ralvadex.dm.lib.features.telematics.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.SwipeLayout;

public class HistoryItemViewHolder extends RecyclerView.ViewHolder {
    public View contentRow;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView statusIcon;
    public ImageView typeIcon;
    public ImageView alertIcon;
    public DurationView durationView;
    public SwipeLayout swipeLayout;
    public View divider;
    public ImageView arrowIcon;
    public TextView timeView;
    public View leftArea;
    public View rightArea;

    /**
     * Inflating with the parent's context and the parent itself lets the row's layout parameters
     * resolve, while attachToRoot false leaves adding the row to RecyclerView.
     */
    public HistoryItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_history, parent, false));
        contentRow = itemView.findViewById(ViewIds.content_row);
        titleView = itemView.findViewById(ViewIds.history_title);
        subtitleView = itemView.findViewById(ViewIds.history_subtitle);
        TextView dateView = itemView.findViewById(ViewIds.history_date);
        statusIcon = itemView.findViewById(ViewIds.status_icon);
        typeIcon = itemView.findViewById(ViewIds.type_icon);
        alertIcon = itemView.findViewById(ViewIds.alert_icon);
        durationView = itemView.findViewById(ViewIds.duration_view);
        swipeLayout = itemView.findViewById(ViewIds.swipe_layout);
        divider = itemView.findViewById(ViewIds.divider);
        arrowIcon = itemView.findViewById(ViewIds.arrow_icon);
        timeView = itemView.findViewById(ViewIds.time);
        leftArea = itemView.findViewById(ViewIds.left_area);
        rightArea = itemView.findViewById(ViewIds.right_area);
    }
}
