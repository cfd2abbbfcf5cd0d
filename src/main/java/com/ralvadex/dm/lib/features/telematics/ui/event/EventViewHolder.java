/*
 * Holds the views of one event row so EventAdapter can fill them without repeated lookups. The
 * constructor inflates the row layout into the parent's context and looks up each child once.
 */
package com.ralvadex.dm.lib.features.telematics.ui.event;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class EventViewHolder extends RecyclerView.ViewHolder {

    // Visual elements
    View itemRoot;
    TextView titleText;
    TextView subtitleText;
    ImageView iconView;
    ImageView badgeView;


    public EventViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself; the parent
        // is passed only so layout params are resolved.
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_history_event, parent, false));
        this.itemRoot = this.itemView.findViewById(ViewIds.item_container);
        this.titleText = this.itemView.findViewById(ViewIds.title_text);
        this.subtitleText = this.itemView.findViewById(ViewIds.subtitle_text);
        this.iconView = this.itemView.findViewById(ViewIds.icon_image);
        this.badgeView = this.itemView.findViewById(ViewIds.selected_indicator);
    }
    
}
