/*
 * Draws dividers under city rows, but only under rows next to a section header. isGroupBoundary
 * looks up the header holders on screen, and onDraw uses its answer to choose between a full-width
 * divider and empty bounds.
 */
package com.ralvadex.dm.lib.features.profile.cities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.app.view.list.holders.HeaderViewHolder;

public class CityDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public CityDividerDecoration(Context context) {
        divider = context.getDrawable(DrawableRes.list_divider);
    }

    /**
     * A row is a boundary if it is a header itself or the next row is a header. findViewByPosition
     * returns null for rows that are off screen, so those never count. Example: with headers at
     * positions 0 and 5, rows 0, 4 and 5 are boundaries and rows 1 to 3 are not.
     */
    private boolean isGroupBoundary(RecyclerView parent, int position, int itemCount) {
        View current = parent.getLayoutManager().findViewByPosition(position);
        if (current != null && parent.getChildViewHolder(current) instanceof HeaderViewHolder) {
            return true;
        }
        // The first and last positions skip the look-ahead, so the last row never looks past the
        // end of the list.
        if (position != 0 && position != itemCount - 1) {
            View next = parent.getLayoutManager().findViewByPosition(position + 1);
            if (next != null && parent.getChildViewHolder(next) instanceof HeaderViewHolder) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // save and restore keep this pass from changing the canvas state for other drawing.
        c.save();
        int width = parent.getWidth();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Rows away from a header get empty bounds, so only boundary rows show a divider.
            int left = isGroupBoundary(parent, parent.getChildAdapterPosition(child),
                    parent.getAdapter().getItemCount()) ? 0 : width;
            Rect deltas = new Rect();
            parent.getDecoratedBoundsWithMargins(child, deltas);
            // Adding the translation keeps the divider attached to a row that is moving in an
            // animation.
            int bottom = deltas.bottom + Math.round(child.getTranslationY());
            // The divider sits inside the row's decorated bottom edge, one drawable height tall.
            int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, width, bottom);
            divider.draw(c);
        }
        c.restore();
    }

}
