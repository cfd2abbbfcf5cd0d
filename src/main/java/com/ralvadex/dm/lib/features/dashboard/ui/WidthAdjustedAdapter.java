/*
 * Item list adapter that, after the normal binding done by ItemListAdapter, sets each row's width
 * to the value from widthProvider.
 */
package com.ralvadex.dm.lib.features.dashboard.ui;

import android.content.Context;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.ralvadex.dm.lib.commons.ui.BindingViewHolder;
import com.ralvadex.dm.lib.commons.ui.ItemListAdapter;

public class WidthAdjustedAdapter<M extends BaseItem> extends ItemListAdapter<M> {

    private javax.inject.Provider<Integer> widthProvider;

    public WidthAdjustedAdapter(Class<M> clazz, Context context, int itemLayout, javax.inject.Provider<Integer> widthProvider, ItemListAdapter.ItemClickCallback<M> clickCallback) {
        super(clazz, context, itemLayout, clickCallback);
        this.widthProvider = widthProvider;
    }

    @Override
    public void onBindViewHolder(M item, BindingViewHolder holder) {
        // The width is taken from the provider at each bind, so rows pick up a changed value when
        // they are rebound.
        super.onBindViewHolder(item, holder);
        holder.itemView.getLayoutParams().width = widthProvider.get();
    }
}
