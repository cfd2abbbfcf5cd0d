/*
 * Shows DealerListItem entries as action rows inflated from a fixed layout and forwards a tapped
 * item to a ValueConsumer. bind only attaches the click handler; the row's content does not change
 * per item.
 */
package com.ralvadex.dm.lib.features.dealers.adapters.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.features.dealers.model.DealerListItem;

public class ActionAdapter extends BaseRecyclerAdapter<DealerListItem, ActionViewHolder> {

    /**
     * onItemClick calls this without a null check, so a listener must be supplied.
     */
    private final ValueConsumer<DealerListItem> listener;

    public ActionAdapter(Context context, ValueConsumer<DealerListItem> listener) {
        super(DealerListItem.class, context);
        this.listener = listener;
    }

    private void onItemClick(DealerListItem action, View view) {
        listener.accept(action);
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup p) {
        // Inflates with the adapter's context and does not attach to the parent, because
        // RecyclerView attaches the row itself.
        return new ActionViewHolder(LayoutInflater.from(getContext()).inflate(LayoutIds.itemDealerAction, p, false));
    }

    @Override
    public void bind(DealerListItem dealerListItem, ActionViewHolder actionViewHolder) {
        // A new handler is set on each bind so that a recycled row forwards the item it now shows.
        actionViewHolder.view.setOnClickListener(view -> onItemClick(dealerListItem, view));
    }

}
