/*
 * Draws a divider over the bottom edge of each visible RecyclerView row, after the rows themselves
 * are drawn. For each child it asks the MultiTypeAdapter for the renderer at that position,
 * chooses the left edge from the renderer type and position, and stretches the divider to the
 * parent's right edge.
 */
package com.ralvadex.dm.lib.w.x.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;
import com.ralvadex.dm.lib.roadassist.adapter.ButtonAdapter;
import com.ralvadex.dm.lib.roadassist.adapter.FooterAdapter;
import com.ralvadex.dm.lib.roadassist.adapter.StatusAdapter;
import com.ralvadex.dm.lib.roadassist.adapter.ToggleAdapter;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Loaded once in the constructor; its intrinsic height sets how thick each divider is.
     */
    private Drawable divider;

    public ListDividerDecoration(Context context) {
        divider = context.getDrawable(DrawableRes.list_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Paired with restore below so the canvas state is unchanged afterwards.
        c.save();

        final int containerWidth = parent.getWidth();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            int position = parent.getChildAdapterPosition(child);
            int itemCount = parent.getAdapter().getItemCount();

            // Assumes the adapter is a MultiTypeAdapter; any other adapter type makes this cast
            // throw.
            BaseRecyclerAdapter renderer = ((MultiTypeAdapter) parent.getAdapter()).getRenderer(position);
            boolean itemWithoutPadding = renderer instanceof StatusAdapter
                || renderer instanceof ContextItemDelegate
                || renderer instanceof ToggleAdapter
                || renderer instanceof FooterAdapter
                ||renderer instanceof ButtonAdapter;
            // Full-width divider for these item types and the last item; otherwise it starts at the item's padding
            int left = itemWithoutPadding || position == itemCount - 1 ? 0 : child.getPaddingLeft();

            Rect rect = new Rect();
            parent.getDecoratedBoundsWithMargins(child, rect);
            // Adding the translation keeps the divider on a moving row: a bottom of 300 with
            // translationY -12.4 gives 288, so a 2px divider spans 286 to 288.
            int bottom = rect.bottom + Math.round(child.getTranslationY());

            int top = bottom - divider.getIntrinsicHeight();

            divider.setBounds(left, top, containerWidth, bottom);
            divider.draw(c);
        }
        c.restore();
    }
}
