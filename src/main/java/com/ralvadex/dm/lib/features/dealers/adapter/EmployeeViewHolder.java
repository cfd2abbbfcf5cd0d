/*
 * Inflates the employee row layout and looks up its avatar, name, position and rating views once.
 * The adapter fills these fields on every bind without searching the view tree again.
 */
package com.ralvadex.dm.lib.features.dealers.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.FiveStarRatingView;

public class EmployeeViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatar;
    public TextView nameText;
    public TextView titleText;
    public FiveStarRatingView ratingView;

    public EmployeeViewHolder(ViewGroup parent) {
        // The layout is not attached to the parent, because RecyclerView attaches item views
        // itself; the parent only supplies layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemEmployee, parent, false));
        avatar = itemView.findViewById(ViewIds.employeeAvatar);
        nameText = itemView.findViewById(ViewIds.employeeName);
        titleText = itemView.findViewById(ViewIds.employeePosition);
        ratingView = itemView.findViewById(ViewIds.employeeRating);
    }
}
