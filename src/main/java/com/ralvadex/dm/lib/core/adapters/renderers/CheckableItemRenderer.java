package com.ralvadex.dm.lib.core.adapters.renderers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

/**
 * Renders items of one class as checkable rows; subclasses fill the row in bindItem, and a change
 * of the check box goes to the listener with the item and its position.
 */
public abstract class CheckableItemRenderer<M> extends BaseRecyclerAdapter<M, ItemHolder> {

    public interface Listener<M> {
        void onCheckedChanged(M item, int position, boolean checked);
    }

    private final Listener<M> listener;

    public CheckableItemRenderer(Class<M> type, Context context, Listener<M> listener) {
        super(type, context);
        this.listener = listener;
    }

    @Override
    public ItemHolder createViewHolder(ViewGroup parent) {
        return new ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.vanillaCheckbox, parent, false));
    }

    @Override
    public void bind(M item, ItemHolder holder) {
        // The listener is dropped while the row is filled, so setting the bound state reports
        // nothing.
        holder.checkBox.setOnCheckedChangeListener(null);
        super.bind(item, holder);
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (listener != null) {
                listener.onCheckedChanged(item, holder.getAdapterPosition(), checked);
            }
        });
    }
}
