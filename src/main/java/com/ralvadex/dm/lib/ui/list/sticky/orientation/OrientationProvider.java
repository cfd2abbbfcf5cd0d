/*
 * Tells the sticky header code which way a RecyclerView scrolls and whether its layout is
 * reversed.
 */
package com.ralvadex.dm.lib.ui.list.sticky.orientation;

import androidx.recyclerview.widget.RecyclerView;

public interface OrientationProvider {

    int getOrientation(RecyclerView parent);
    boolean isReverseLayout(RecyclerView parent);

}
