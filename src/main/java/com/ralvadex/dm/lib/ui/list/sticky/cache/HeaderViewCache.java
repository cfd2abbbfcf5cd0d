/*
 * Supplies measured sticky-header views by adapter position and releases ones no longer needed.
 */
package com.ralvadex.dm.lib.ui.list.sticky.cache;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface HeaderViewCache {
    View getHeaderView(RecyclerView parent, int position);
    void clear();
    void recycleUnused(List<Integer> positions);
}
