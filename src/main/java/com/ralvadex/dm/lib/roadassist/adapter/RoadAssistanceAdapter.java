/*
 * Shows road-assistance entries as titled rows and reports a tapped row's item to the callback
 * given at construction. Each bind sets the title and installs a new click listener that captures
 * that bind's item. A recycled row therefore reports the item it currently shows, not an earlier
 * one.
 */
package com.ralvadex.dm.lib.roadassist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.RoadAssistanceItem;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.commons.ui.ItemListAdapter.ItemClickCallback;

public class RoadAssistanceAdapter extends BaseRecyclerAdapter<RoadAssistanceItem, RoadAssistanceAdapter.ItemViewHolder> {
    /**
     * Optional; onItemClick drops the tap when it is null.
     */
    private final ItemClickCallback<RoadAssistanceItem> itemClickListener;

    public RoadAssistanceAdapter(Context context,
                                 ItemClickCallback<RoadAssistanceItem> itemClickListener) {
        super(RoadAssistanceItem.class, context);
        this.itemClickListener = itemClickListener;
    }

    private void onItemClick( RoadAssistanceItem item, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder( @NonNull ViewGroup parent) {
        return new ItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RoadAssistanceItem item, @NonNull ItemViewHolder viewHolder) {
        viewHolder.titleView.setText(item.getTitle());
        // Replaced on every bind, so the lambda's captured item always matches the row's current
        // contents.
        viewHolder.itemView.setOnClickListener(view -> {
            onItemClick(item, view);}
        );
    }

   static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

       /**
        * Inflates its own row from the parent's context, whereas the other adapters inflate in
        * onCreateViewHolder and pass the finished view in.
        */
       ItemViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.roadAssistanceItem, parent, false));

            titleView =  itemView.findViewById(ViewIds.messageText);
        }

    }

}
