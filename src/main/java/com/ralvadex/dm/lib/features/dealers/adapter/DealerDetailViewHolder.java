/*
 * Holds the views of one detailed dealer row: logo, brand icons, name, address text, action button
 * and favourite icon. The constructor inflates the detail item layout unattached to the parent and
 * looks each view up once, so DealerListAdapter can bind them directly.
 */
package com.ralvadex.dm.lib.features.dealers.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class DealerDetailViewHolder extends RecyclerView.ViewHolder {

    public final ImageView logo;
    public final LinearLayout brandsContainer;
    public final Button actionButton;
    public final TextView nameText;
    public final TextView addressText;
    public final ImageView favoriteIcon;

    public DealerDetailViewHolder(ViewGroup parent) {
        // The inflated view must reach super before itemView can be used, so inflation happens
        // inside the call.
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.dealerDetailItem, parent, false));
        ConstraintLayout contentView = itemView.findViewById(ViewIds.contentLayout);
        logo = itemView.findViewById(ViewIds.dealerLogo);
        brandsContainer = itemView.findViewById(ViewIds.brandsContainer);
        actionButton = itemView.findViewById(ViewIds.actionButton);
        nameText = itemView.findViewById(ViewIds.dealerName);
        LinearLayout addressLayout = itemView.findViewById(ViewIds.addressLayout);
        addressText = itemView.findViewById(ViewIds.addressText);
        favoriteIcon = itemView.findViewById(ViewIds.favoriteIcon);
    }
}
