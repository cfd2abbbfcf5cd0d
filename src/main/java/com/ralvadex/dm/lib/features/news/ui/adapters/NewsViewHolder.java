/*
 * Looks up the five child views of a news row once, when the holder is created, so binding does
 * not search the view tree again. The adapters use every field without a null check, so each row
 * layout they inflate needs all five ids.
 */
package com.ralvadex.dm.lib.features.news.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.widget.ItemTypeView;

public class NewsViewHolder extends RecyclerView.ViewHolder {
    public final ItemTypeView typeView;
    public final TextView titleView;
    public final ImageView imageView;
    public final TextView dateView;
    public final TextView commentsView;

    public NewsViewHolder(View itemView) {
        super(itemView);
        this.typeView = (ItemTypeView) itemView.findViewById(ViewIds.item_type);
        this.titleView = (TextView) itemView.findViewById(ViewIds.title);
        this.imageView = (ImageView) itemView.findViewById(ViewIds.image);
        this.dateView = (TextView) itemView.findViewById(ViewIds.date);
        this.commentsView = (TextView) itemView.findViewById(ViewIds.comments);
    }
}
