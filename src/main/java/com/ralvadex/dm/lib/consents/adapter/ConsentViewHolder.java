/*
 * Holds one consent row. It inflates the item layout once and keeps the title, description and
 * switch views so the adapters can fill them on every bind without repeated lookups.
 */
package com.ralvadex.dm.lib.consents.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class ConsentViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView description;
    public final Switch toggle;

    public ConsentViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        super(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_consent, parent, false));

        title = (TextView) itemView.findViewById(ViewIds.consent_title);
        description = (TextView) itemView.findViewById(ViewIds.consent_description);
        toggle = (Switch) itemView.findViewById(ViewIds.consent_switch);
    }
}
