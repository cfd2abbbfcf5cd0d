package com.ralvadex.dm.lib.u.view.adapter.sticky;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows fall into groups, each shown under a header that sticks to the top of the
 * list while its group scrolls by. Rows of one group must be next to each other.
 */
public interface StickyHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Rows with the same id share one header.
     */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
