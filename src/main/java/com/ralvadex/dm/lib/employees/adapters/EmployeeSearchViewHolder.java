/*
 * Inflates one search result row and looks up its avatar, name, position and rating views once,
 * for EmployeeSearchAdapter to bind.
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

public class EmployeeSearchViewHolder extends RecyclerView.ViewHolder {

    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView subtitleView;
    public final FiveStarRatingView ratingView;

    public EmployeeSearchViewHolder(final ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_employee_search, parent, false));
        avatarView = (ImageView) itemView.findViewById(ViewIds.employee_avatar);
        nameView = (TextView) itemView.findViewById(ViewIds.employee_name);
        // The position and rating ids here differ from those EmployeeListViewHolder uses, so each
        // holder is tied to its own layout.
        subtitleView = (TextView) itemView.findViewById(ViewIds.employee_position);
        ratingView = (FiveStarRatingView) itemView.findViewById(ViewIds.employee_rating);
    }
}
