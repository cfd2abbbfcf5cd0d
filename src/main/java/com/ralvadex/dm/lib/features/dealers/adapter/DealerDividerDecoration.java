/*
 * Draws a divider under each visible row, at the bottom of its decorated bounds. The divider is
 * shifted by the row's translationY so it follows row animations. When the first attached child is
 * an ActionViewHolder, the divider's left edge depends on adapter position; otherwise every
 * divider spans the full width.
 */
package com.ralvadex.dm.lib.features.dealers.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.features.dealers.adapters.actions.ActionViewHolder;

public class DealerDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int spacing;

    public DealerDividerDecoration(Context context) {
        divider = context.getDrawable(DrawableRes.divider);
        spacing = (int) context.getResources().getDimension(DimenIds.dividerInset);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Save and restore bracket the drawing so the canvas state is returned as it was received.
        c.save();
        int offset = spacing;
        int left = 0;
        int right = parent.getWidth();

        int childCount = parent.getChildCount();
        View firstView = parent.getLayoutManager().getChildAt(0);
        // The check uses the first attached child, which is not always adapter position 0 once the
        // list scrolls.
        boolean shouldOffset =
                firstView != null && parent.getChildViewHolder(firstView) instanceof ActionViewHolder;

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int count = parent.getAdapter().getItemCount();
            if (shouldOffset) {
                // Position 0 gets left equal to right, a zero-width divider; position 1 and the
                // last position start at 0; other rows start at the dividerInset spacing.
                if (position == 0) {
                    left = right;
                } else if (position == 1 || position == count - 1) {
                    left = 0;
                } else {
                    left = offset;
                }
            }
            Rect rect = new Rect();
            parent.getDecoratedBoundsWithMargins(child, rect);

            // Divider height is the drawable's intrinsic height, drawn upward from the row's
            // bottom edge.
            int bottom = rect.bottom + Math.round(child.getTranslationY());
            int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        c.restore();
    }
}
