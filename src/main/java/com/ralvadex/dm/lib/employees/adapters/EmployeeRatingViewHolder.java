/*
 * Inflates one rating row and keeps final references to its avatar, rater name, date, stars and
 * comment views. They are looked up once, so binding does no further searches.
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

public class EmployeeRatingViewHolder extends RecyclerView.ViewHolder {

    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView subtitleView;
    public final FiveStarRatingView ratingView;
    public final TextView notesView;

    public EmployeeRatingViewHolder(final ViewGroup parent) {
        // Inflated without attaching, because RecyclerView adds the row itself; the parent
        // supplies the layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_employee_rating, parent, false));
        avatarView = (ImageView) itemView.findViewById(ViewIds.rating_avatar);
        nameView = (TextView) itemView.findViewById(ViewIds.rating_user_name);
        // subtitleView is the date view; EmployeeRatingAdapter writes the formatted creation date
        // into it.
        subtitleView = (TextView) itemView.findViewById(ViewIds.rating_date);
        ratingView = (FiveStarRatingView) itemView.findViewById(ViewIds.rating_stars);
        notesView = (TextView) itemView.findViewById(ViewIds.rating_comment);
    }

}
