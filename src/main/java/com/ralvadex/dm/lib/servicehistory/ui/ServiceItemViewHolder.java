/*
 * Inflates the attribute row layout and looks up its icon, title and description plus the expand
 * control, held as a plain View named divider that ServiceItemAdapter shows, hides and listens on.
 */
package com.ralvadex.dm.lib.servicehistory.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class ServiceItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView title;
    public TextView subtitle;
    public View divider;

    public ServiceItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_service_history_attribute, parent, false));
        image = itemView.findViewById(ViewIds.service_item_image);
        title = itemView.findViewById(ViewIds.service_item_title);
        subtitle = itemView.findViewById(ViewIds.service_item_description);
        divider = itemView.findViewById(ViewIds.service_item_more);
    }
}
