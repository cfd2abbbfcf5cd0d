/*
 * Wraps the inflated telematics empty-state layout; no child views are looked up because nothing
 * in the row changes per item.
 */
package com.ralvadex.dm.lib.features.dealers.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;

public class TelematicsEmptyViewHolder extends RecyclerView.ViewHolder {
    public TelematicsEmptyViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemTelematicsEmpty, parent, false));
    }
}
