/*
 * Inflates the employee list row and keeps references to its avatar, name, position and rating
 * views, so the adapter can bind without looking them up again.
 */
package com.ralvadex.dm.lib.employees.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.FiveStarRatingView;

public class EmployeeListViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatarView;
    public TextView nameView;
    public TextView subtitleView;
    public FiveStarRatingView ratingView;

    public EmployeeListViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params apply.
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_employee_list, parent, false));
        avatarView = (ImageView) itemView.findViewById(ViewIds.employee_avatar);
        nameView = (TextView) itemView.findViewById(ViewIds.employee_name);
        subtitleView = (TextView) itemView.findViewById(ViewIds.employee_list_position);
        // Each cast must match the view type the layout declares for that id, or construction
        // fails with ClassCastException.
        ratingView = (FiveStarRatingView) itemView.findViewById(ViewIds.employee_list_rating);
        itemView.findViewById(ViewIds.employee_separator);
    }
}
