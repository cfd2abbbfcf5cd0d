/*
 * View holder that looks up the vehicle row's child views once, when the holder is created, so
 * VehicleAdapter can rebind them on each recycle without searching the layout again.
 */
package com.ralvadex.dm.lib.features.cars.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.ViewIds;

/**
 * Holder view for vehicle item layout.
 */
public class VehicleViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields are package-private so that VehicleAdapter, in the same package, reads them directly;
     * any view the layout lacks stays null.
     */
    View root;

    ImageView image;

    ImageView statusIcon;

    TextView nameText;

    TextView detailText;

    ImageView actionIcon;

    public VehicleViewHolder(final View view) {
        super(view);

        root = view.findViewById(ViewIds.vehicle_root);
        image = view.findViewById(ViewIds.vehicle_image);
        statusIcon = view.findViewById(ViewIds.vehicle_status_icon);

        nameText = view.findViewById(ViewIds.vehicle_name);
        detailText = view.findViewById(ViewIds.vehicle_detail);

        actionIcon = view.findViewById(ViewIds.vehicle_action_icon);
    }

}
