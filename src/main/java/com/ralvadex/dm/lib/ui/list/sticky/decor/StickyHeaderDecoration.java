/*
 * Draws a sticky header view onto a RecyclerView canvas at a given offset. When the layout manager
 * clips to padding, the drawing is clipped to the parent's padded area, shortened by an amount
 * from ItemOffsetCalculator. The canvas state is saved first and restored afterwards, so the clip
 * and translation don't leak into later drawing.
 */
package com.ralvadex.dm.lib.ui.list.sticky.decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.u.ui.list.sticky.offset.ItemOffsetCalculator;
import com.ralvadex.dm.lib.ui.list.sticky.orientation.OrientationProvider;

public class StickyHeaderDecoration {

    private final ItemOffsetCalculator offsetCalculator;
    private final OrientationProvider orientation;
    /**
     * Reused on every draw rather than allocated per call.
     */
    private final Rect clipRect = new Rect();

    public StickyHeaderDecoration(OrientationProvider orientation) {
        this(orientation, new ItemOffsetCalculator());
    }

    private StickyHeaderDecoration(OrientationProvider orientation,
                                   ItemOffsetCalculator offsetCalculator) {
        this.orientation = orientation;
        this.offsetCalculator = offsetCalculator;
    }

    private void computeClipBounds(Rect dest, RecyclerView parent, View header) {

        offsetCalculator.calculateOffsets(dest, header);
        // Only the trailing edge of the cross axis is shortened, by dest.right for vertical lists
        // or dest.bottom otherwise; e.g. width 1080, right padding 16 and dest.right 40 give a
        // right clip edge of 1024.
        if (orientation.getOrientation(parent) == RecyclerView.VERTICAL) {
            dest.set(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getWidth() - parent.getPaddingRight() - dest.right,
                parent.getHeight() - parent.getPaddingBottom());
        }
        else {
            dest.set(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getWidth() - parent.getPaddingRight(),
                parent.getHeight() - parent.getPaddingBottom() - dest.bottom);
        }

    }

    public void drawHeader(RecyclerView parent, Canvas canvas, View header,
                           Rect offset) {
        canvas.save();
        if (parent.getLayoutManager().getClipToPadding()) {
            computeClipBounds(clipRect, parent, header);
            canvas.clipRect(clipRect);
        }
        canvas.translate(offset.left, offset.top);
        header.draw(canvas);
        canvas.restore();
    }

}
