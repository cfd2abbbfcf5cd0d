/*
 * Holds the views of one inflated city row, so CityAdapter can bind the name, the details text and
 * a click on the whole row without calling findViewById again.
 */
package com.ralvadex.dm.lib.features.profile.cities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class CityViewHolder extends RecyclerView.ViewHolder {
    View root;
    TextView nameView;
    TextView detailView;

    public CityViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_city, parent, false));
        root = itemView.findViewById(ViewIds.city_container);
        nameView = itemView.findViewById(ViewIds.city_name);
        detailView = itemView.findViewById(ViewIds.city_details);
    }
}
