/*
 * Reads orientation and reverse-layout settings from a RecyclerView's layout manager, accepting
 * only LinearLayoutManager and its subclasses, so GridLayoutManager passes.
 */
package com.ralvadex.dm.lib.ui.list.sticky.orientation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearOrientationProvider implements OrientationProvider {

    private void checkLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // A null layout manager also fails this check, since instanceof is false for null, so both
        // getters throw IllegalStateException before any cast.
        if (!(layoutManager instanceof LinearLayoutManager))  {
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a " +
                "LinearLayoutManager.");
        }
    }

    @Override
    public int getOrientation(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        checkLayoutManager(layoutManager);

        return ((LinearLayoutManager) layoutManager).getOrientation();
    }

    @Override
    public boolean isReverseLayout(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        checkLayoutManager(layoutManager);

        return ((LinearLayoutManager) layoutManager).getReverseLayout();
    }

}
