/*
 * Holds the views of one compact dealer row, looked up once when the row is inflated so binding
 * needs no further tree searches. Rows are made only through create, because the constructor is
 * private.
 */
package com.ralvadex.dm.lib.features.dealers.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class DealerCompactViewHolder extends RecyclerView.ViewHolder {

    public final ImageView logo;
    public final LinearLayout brandsContainer;
    public final Button actionButton;
    public final TextView nameText;

    private DealerCompactViewHolder(View itemView) {
        super(itemView);
        logo = itemView.findViewById(ViewIds.compactLogo);
        brandsContainer = itemView.findViewById(ViewIds.brandsContainer);
        actionButton = itemView.findViewById(ViewIds.compactActionButton);
        nameText = itemView.findViewById(ViewIds.compactName);
    }

    /**
     * Inflates with attachToRoot false, so attaching the row is left to RecyclerView.
     */
    public static DealerCompactViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.dealerCompactItem, parent, false);
        return new DealerCompactViewHolder(view);
    }
}
