/*
 * Binds IndicatorItem objects to DashboardCard rows in a recycler list. Each row's width comes
 * from widthProvider at bind time.
 */
package com.ralvadex.dm.lib.features.dashboard.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.dashboard.DashboardViewModel;
import com.ralvadex.dm.lib.vehicle.state.IndicatorItem;

public class DashboardCardAdapter extends BaseRecyclerAdapter<IndicatorItem, DashboardCardViewHolder> {

    private javax.inject.Provider<Integer> widthProvider;

    public DashboardCardAdapter(Context context, javax.inject.Provider<Integer> widthProvider, DashboardViewModel viewModel) {
        super(IndicatorItem.class, context);
        this.widthProvider = widthProvider;
    }

    @Override
    public DashboardCardViewHolder onCreateViewHolder(ViewGroup parent) {
        return new DashboardCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_dashboard_card, parent, false));
    }

    @Override
    public void onBindViewHolder(IndicatorItem item, DashboardCardViewHolder holder) {
        // The card's loading state follows item.ready, and the icon, title and subtitle are filled
        // only when ready is false.
        holder.card.setLoading(item.ready);
        if (!item.ready) {
            holder.icon.setImageResource(item.getBoxIconId());
            holder.title.setText(item.getLabelResId());
            // A null value text leaves the subtitle untouched, so a recycled holder keeps the text
            // of its previous item.
            if (item.getValueText() != null) {
                holder.subtitle.setText(item.getValueText());
            }
        }
        // The width is read from the provider on every bind, so a changed value applies to rows as
        // they are rebound.
        holder.itemView.getLayoutParams().width = widthProvider.get();
    }
}
