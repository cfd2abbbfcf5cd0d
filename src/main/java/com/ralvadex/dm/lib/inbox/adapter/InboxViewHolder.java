/*
 * Inflates one inbox row from its layout and keeps references to the row's child views, so
 * InboxMessageAdapter can fill them on each bind without looking them up again. The row is not
 * attached to the parent here, because RecyclerView attaches it itself.
 */
package com.ralvadex.dm.lib.inbox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.widget.ItemTypeView;

public class InboxViewHolder extends RecyclerView.ViewHolder {

    public TextView title;

    public TextView subtitle;

    public View divider;

    public TextView dealerName;

    public TextView dateText;

    /**
     * Shows the type label and, for special offers only, the count that the adapter sets.
     */
    public ItemTypeView type;

    public ImageView image;

    public InboxViewHolder(ViewGroup parent) {
        // The parent supplies the context and the layout params; passing false leaves attaching
        // the row to RecyclerView.
        super(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.itemInboxMessage, parent, false));
        itemView.findViewById(ViewIds.inboxItemContent);
        image = itemView.findViewById(ViewIds.inboxItemImage);
        divider = itemView.findViewById(ViewIds.inboxItemDivider);
        type = itemView.findViewById(ViewIds.inboxItemType);
        title = itemView.findViewById(ViewIds.inboxItemTitle);
        subtitle = itemView.findViewById(ViewIds.inboxItemSubtitle);
        dealerName = itemView.findViewById(ViewIds.inboxItemDealerName);
        dateText = itemView.findViewById(ViewIds.inboxItemDate);
    }
}
