/*
 * Item decoration that paints the list_divider drawable along the bottom edge of each visible
 * child. It stretches the divider across the full width only for the first and last adapter
 * positions; for every other row left equals right, so the drawn rectangle is empty.
 */
package com.ralvadex.dm.lib.features.cars.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.DrawableRes;

/**
 * Draws a separator at the bottom of recycler view items.
 */
public class SeparatorDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public SeparatorDecoration(final Context context) {
        // Loaded once and reused for every row; its intrinsic height sets the divider thickness.
        divider = context.getDrawable(DrawableRes.list_divider);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        canvas.save();
        final int right = parent.getWidth();

        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            // Only the first and last items get a full-width divider, the others collapse to zero width
            int left = position != 0 && position != parent.getAdapter().getItemCount() - 1 ? right : 0;

            Rect bounds = new Rect();
            parent.getDecoratedBoundsWithMargins(child, bounds);

            // Adding translationY keeps the divider on a row that is being animated. For example,
            // bounds.bottom 200 and a 2 px drawable give top 198 and bottom 200, inside the row's
            // decorated bounds.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);

            divider.draw(canvas);
        }

        canvas.restore();
    }

}
