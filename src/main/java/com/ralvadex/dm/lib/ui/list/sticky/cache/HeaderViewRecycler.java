/*
 * Caches one header ViewHolder per header id, reusing freed holders from a scrap stack before
 * asking the adapter to create new ones. getHeaderView returns a bound, measured and laid-out
 * view; recycleUnused moves holders whose ids match none of the given positions into the scrap
 * stack; clear empties both, so later headers are created anew.
 */
package com.ralvadex.dm.lib.ui.list.sticky.cache;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.u.view.adapter.sticky.StickyHeadersAdapter;
import com.ralvadex.dm.lib.ui.list.sticky.orientation.OrientationProvider;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class HeaderViewRecycler implements HeaderViewCache {

    private final StickyHeadersAdapter adapter;
    private final OrientationProvider orientation;
    /**
     * Keyed by adapter header id, so items sharing a header share one view.
     */
    private final LongSparseArray<RecyclerView.ViewHolder> headerViews = new LongSparseArray<>();
    private final Stack<RecyclerView.ViewHolder> scrapPool = new Stack<>();

    public HeaderViewRecycler(StickyHeadersAdapter adapter, OrientationProvider orientation) {
        this.adapter = adapter;
        this.orientation = orientation;
    }

    @Override
    public void clear() {
        headerViews.clear();
        scrapPool.clear();
    }

    @Override
    public void recycleUnused(List<Integer> positions) {
        List<Long> activeHeaders = new ArrayList<>();
        // Positions collapse to distinct header ids, e.g. positions 3, 4, 5 with ids 1, 1, 2 give
        // [1, 2]; a cached holder under id 0 then goes to the scrap stack.
        for (int i = 0; i < positions.size(); i++) {
            long headerId = adapter.getHeaderId(positions.get(i));
            if (!activeHeaders.contains(headerId)) {
                activeHeaders.add(headerId);
            }
        }

        for (int i = 0; i < headerViews.size(); i++) {
            if (!activeHeaders.contains(headerViews.keyAt(i))) {
                scrapPool.push(headerViews.valueAt(i));
                headerViews.removeAt(i);
            }
        }
    }

    @Override
    public View getHeaderView(RecyclerView parent, int position) {

        // find previous of same id, reuse, find recycled stack, create new
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder previousView = headerViews.get(headerId);

        // A holder already cached for this id is returned as it is, without rebinding or
        // remeasuring.
        if (previousView == null) {
            if (scrapPool.size() > 0) {
                previousView = scrapPool.pop();
            } else {
                previousView = adapter.onCreateHeaderViewHolder(parent);
            }

            adapter.onBindHeaderViewHolder(previousView, position);
            View headerView = previousView.itemView;

            // Default WRAP_CONTENT params keep the width and height reads below from failing on a
            // view that has no params.
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            int widthSpec, heightSpec;

            // The axis across the list is pinned to the parent's size while the scrolling axis is
            // left unspecified, so the header wraps its content along the scroll direction.
            if (orientation.getOrientation(parent) == RecyclerView.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            }
            else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }

            // Parent padding is subtracted: a vertical list 1080 wide with 16 padding on each side
            // and a WRAP_CONTENT header gives an AT_MOST 1048 width spec.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);

            headerView.measure(childWidth, childHeight);
            // Laid out at the origin; StickyHeaderDecoration places it by translating the canvas.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            headerViews.put(headerId, previousView);
        }

        return previousView.itemView;
    }

}
