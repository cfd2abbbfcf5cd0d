package com.ralvadex.dm.lib.u.ui.list.sticky.offset;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reads the space a header view keeps around itself: its layout margins, or none when its layout
 * params carry no margins.
 */
public class ItemOffsetCalculator {

    /**
     * Writes the view's left, top, right and bottom margins into dest.
     */
    public void calculateOffsets(Rect dest, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            dest.set(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        } else {
            dest.set(0, 0, 0, 0);
        }
    }
}
