/*
 * Holds the card and its icon, title and subtitle views for one dashboard list row, looked up once
 * when the holder is created.
 */
package com.ralvadex.dm.lib.features.dashboard.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.ViewIds;

public class DashboardCardViewHolder extends RecyclerView.ViewHolder {

    public DashboardCard card;
    public ImageView icon;
    public TextView title;
    public TextView subtitle;

    public DashboardCardViewHolder(View itemView) {
        super(itemView);
        // The root of the inflated item layout must be a DashboardCard, or this cast throws.
        card = (DashboardCard) itemView;
        icon = (ImageView) itemView.findViewById(ViewIds.card_icon);
        title = (TextView) itemView.findViewById(ViewIds.card_title);
        subtitle = (TextView) itemView.findViewById(ViewIds.card_subtitle);
    }
}
