/*
 * Placeholder list adapter whose items are ShowOnlyFlag values: each bound row starts its three
 * shimmer animations when the flag is enabled and stops them when it is not.
 */
package com.ralvadex.dm.lib.servicehistory.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.servicehistory.filter.ShowOnlyFlag;

public class ShimmerAdapter extends BaseRecyclerAdapter<ShowOnlyFlag, ShimmerViewHolder> {

    public ShimmerAdapter(Context context) {
        super(ShowOnlyFlag.class, context);
    }

    @Override
    public ShimmerViewHolder createViewHolder(ViewGroup parent) {
        return new ShimmerViewHolder(parent);
    }

    @Override
    public void bindViewHolder(ShowOnlyFlag showOnlyFlag, ShimmerViewHolder viewHolder) {
        if (showOnlyFlag.isEnabled()) {
            viewHolder.shimmerFirst.startShimmer();
            viewHolder.shimmerSecond.startShimmer();
            viewHolder.shimmerThird.startShimmer();
        } else {
            viewHolder.shimmerFirst.stopShimmer();
            viewHolder.shimmerSecond.stopShimmer();
            viewHolder.shimmerThird.stopShimmer();
        }
    }
}
