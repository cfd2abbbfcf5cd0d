/*
 * Row view holder for the details list. It inflates the shop item layout and keeps its title and
 * subtitle TextViews, which the renderer fills on each bind.
 */
package com.ralvadex.dm.lib.shop.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class ShopItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;

    public ShopItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds item views itself; the parent only
        // supplies layout params.
        this(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.itemShop, parent, false));
    }

    public ShopItemViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(ViewIds.itemTitle);
        this.subtitleView = itemView.findViewById(ViewIds.itemSubtitle);
    }
}
