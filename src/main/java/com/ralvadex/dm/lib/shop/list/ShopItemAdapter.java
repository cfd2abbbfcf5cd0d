package com.ralvadex.dm.lib.shop.list;

import android.content.Context;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.features.catalog.details.DetailItem;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

/**
 * Renders a vehicle's specification rows (DetailItem); the model class passed up tells the multi-type adapter which items
 * go to this renderer.
 */
public class ShopItemAdapter extends BaseRecyclerAdapter<DetailItem, ShopItemViewHolder> {

    public ShopItemAdapter(Context context) {
        super(DetailItem.class, context);
    }

    @Override
    public ShopItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ShopItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(DetailItem item, ShopItemViewHolder holder) {
        holder.titleView.setText(item.getTitle());
        holder.subtitleView.setText(item.getSubtitle());
    }

}
