/*
 * Inflates the shimmer placeholder row and keeps its three ShimmerLayout children so
 * ShimmerAdapter can start or stop them together.
 */
package com.ralvadex.dm.lib.servicehistory.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.ShimmerLayout;

public class ShimmerViewHolder extends RecyclerView.ViewHolder {

    public ShimmerLayout shimmerFirst;
    public ShimmerLayout shimmerSecond;
    public ShimmerLayout shimmerThird;

    public ShimmerViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_service_history_shimmer, parent, false));
        shimmerFirst = itemView.findViewById(ViewIds.shimmer_first);
        shimmerSecond = itemView.findViewById(ViewIds.shimmer_second);
        shimmerThird = itemView.findViewById(ViewIds.shimmer_third);
    }
}
