/*
 * Keeps the inflated action row in a field so ActionAdapter can attach its click handler on each
 * bind.
 */
package com.ralvadex.dm.lib.features.dealers.adapters.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ActionViewHolder extends RecyclerView.ViewHolder {

    View view;

    ActionViewHolder(View view) {
        super(view);
        this.view = view;
    }

}
