/*
 * Holds the views of one request row, which are looked up once when the holder is created from the
 * inflated itemRequest layout, for ItemAdapter to fill during binding.
 */
package com.ralvadex.dm.lib.ui.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Field initialisers run after the super constructor has set itemView, so the lookups see the
     * inflated row.
     */
    ImageView imageView = itemView.findViewById(ViewIds.requestIcon);
    TextView actionLabel = itemView.findViewById(ViewIds.requestTitle);
    TextView titleText = itemView.findViewById(ViewIds.requestDate);
    TextView priceText = itemView.findViewById(ViewIds.requestStatus);


    public ItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemRequest, parent, false));
    }
}
