/*
 * Draws the selected range on top of a RecyclerView calendar. On each draw it clips the selector's
 * first and last positions to the visible positions and walks the visible day views in that span.
 * It groups those views into rows by their top edge and paints one translucent rounded bar per
 * row, from the row's first day to its last. It then draws the marker drawable centered on the
 * range's first and last day when they are on screen. The selector is re-read on every draw, so
 * each redraw reflects the current selection.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

class RangeDecoration extends RecyclerView.ItemDecoration {

    private final Bounds selector;
    private final Rect dayRect = new Rect();
    private final Rect connectorRect = new Rect();
    /**
     * Bounds of the first day in week with selection
     */
    private final Rect startRect = new Rect();
    /**
     * Bounds of the last day in week with selection
     */
    private final Rect endRect = new Rect();
    private final RectF connectorBounds = new RectF();
    private final Path connectorPath = new Path();
    private final Paint fillPaint = new Paint();
    private final Paint strokePaint = new Paint();
    /**
     * Half the configured strokeWidth, using integer division (21 px gives 10). The bar is twice
     * this tall, centered on the day's vertical center, and this is also the radius of its end
     * caps.
     */
    private final int halfStrokeWidth;
    /**
     * Drawable to mark ends of the range
     */
    private final Drawable drawable;
    /**
     * Drawable size
     */
    private final int drawableWidth;
    private final int drawableHeight;

    RangeDecoration(Bounds selector,
                    Context context,
                    DecorationStyle.SelectionStyle style) {
        this.selector = selector;
        this.halfStrokeWidth = style.strokeWidth / 2;
        strokePaint.setColor(style.color);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline width comes from pixelOffset; strokeWidth sets only the bar's thickness.
        strokePaint.setStrokeWidth(style.pixelOffset);
        strokePaint.setAntiAlias(true);
        fillPaint.setColor(style.color);
        fillPaint.setAlpha(40);
        fillPaint.setAntiAlias(true);
        drawable = context.getResources().getDrawable(style.drawableRes);
        drawableWidth = drawable.getMinimumWidth();
        drawableHeight = drawable.getMinimumHeight();
    }

    /**
     * Draw filled path between first and last days in the week with selection.
     * The sweep direction of the rounded ends depends on the layout direction.
     *
     * @param c      canvas to draw on
     * @param first  first day in the week
     * @param last   last day in the week
     * @param isLtr <code>true</code> in left-to-right direction
     */
    private void drawConnector(Canvas c, Rect first, Rect last, boolean isLtr) {
        // The path has two contours. The first arc caps the first day's end and its line runs
        // along the bottom edge; the second arc caps the last day's end and its line runs back
        // along the top. Filled together they cover the whole bar, and stroked as open contours
        // they trace its outline with no diagonal. When first and last are the same day the bar
        // has zero length, and the two caps form a circle.
        connectorPath.reset();
        connectorRect.left = first.centerX();
        connectorRect.top = first.centerY() - halfStrokeWidth;
        connectorRect.right = last.centerX();
        connectorRect.bottom = first.centerY() + halfStrokeWidth;
        connectorBounds.left = connectorRect.left - halfStrokeWidth;
        connectorBounds.top = connectorRect.top;
        connectorBounds.bottom = connectorRect.bottom;
        connectorBounds.right = connectorRect.left + halfStrokeWidth;
        // Angles are in degrees clockwise from the positive x axis, so 270 is the top. Sweeping
        // -180 in LTR passes through the left side and +180 in RTL through the right, which puts
        // each cap outside the bar.
        connectorPath.addArc(connectorBounds, 270, isLtr ? -180 : 180);
        connectorPath.lineTo(connectorRect.right, connectorRect.bottom);
        connectorBounds.left = connectorRect.right - halfStrokeWidth;
        connectorBounds.top = connectorRect.top;
        connectorBounds.bottom = connectorRect.bottom;
        connectorBounds.right = connectorRect.right + halfStrokeWidth;
        connectorPath.addArc(connectorBounds, 90, isLtr ? -180 : 180);
        connectorPath.lineTo(connectorRect.left, connectorRect.top);
        c.drawPath(connectorPath, fillPaint);
        c.drawPath(connectorPath, strokePaint);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Visible positions and views are looked up through LinearLayoutManager, so any other
        // layout manager means nothing is drawn.
        boolean isLayoutManagerValid = parent.getLayoutManager() instanceof LinearLayoutManager;
        if (!isLayoutManagerValid) {
            Timber.d("%s works only with GridLayoutManager. No decoration will be drawn",
                    RangeDecoration.class.getSimpleName());
            return;
        }

        boolean isLtr = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisible = lm.findFirstVisibleItemPosition();
        int lastVisible = lm.findLastVisibleItemPosition();
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) {
            return;
        }
        // Clamps the selection to the visible span: a selection from 3 to 40 with 10 to 30 visible
        // walks 10 to 30. A getLast() of -1 makes end -1, so the loop does nothing.
        int start = Math.max(firstVisible, selector.getFirst());
        int end = Math.min(selector.getLast(), lastVisible);
        int currentWeek = -1;
        startRect.setEmpty();
        endRect.setEmpty();
        for (int i = start; i <= end; i++) {
            View view = lm.findViewByPosition(i);
            // Views that are missing, hidden or of view type 0 add nothing to any row.
            if (view == null || view.getVisibility() != View.VISIBLE || lm.getItemViewType(view)==0) {
                continue;
            }
            view.getDrawingRect(dayRect);
            parent.offsetDescendantRectToMyCoords(view, dayRect);
            // Draw selection for previous week if it's not empty
            if (currentWeek != dayRect.top) {
                // A new top edge means the previous row has ended, so its bar is drawn before both
                // rectangles restart at this day. This relies on positions increasing along a row,
                // so startRect and endRect hold the row's first and last drawn day.
                if (!startRect.isEmpty()) {
                    drawConnector(c, startRect, endRect, isLtr);
                }
                currentWeek = dayRect.top;
                startRect.set(dayRect);
                endRect.set(dayRect);
            } else {
                endRect.set(dayRect);
            }
        }
        // Draws the final row, because the loop only draws a row when a later row begins.
        if (!startRect.isEmpty()) {
            drawConnector(c, startRect, endRect, isLtr);
        }
        // True only when the range's first position is visible; if it has scrolled above, start is
        // firstVisible instead and no start marker is drawn.
        if (selector.getFirst() == start) {
            View view = lm.findViewByPosition(start);
            if (view != null) {
                view.getDrawingRect(dayRect);
                parent.offsetDescendantRectToMyCoords(view, dayRect);
                drawable.setBounds(dayRect.centerX() - drawableWidth / 2,
                                   dayRect.centerY() - drawableHeight / 2,
                                   dayRect.centerX() + drawableWidth / 2,
                                   dayRect.centerY() + drawableHeight / 2);
                drawable.draw(c);
            }
        }

        // Likewise, the end marker needs the last position to be at or before lastVisible.
        if (selector.getLast() == end) {
            View view = lm.findViewByPosition(end);
            if (view != null) {
                view.getDrawingRect(dayRect);
                parent.offsetDescendantRectToMyCoords(view, dayRect);
                drawable.setBounds(dayRect.centerX() - drawableWidth / 2,
                                   dayRect.centerY() - drawableHeight / 2,
                                   dayRect.centerX() + drawableWidth / 2,
                                   dayRect.centerY() + drawableHeight / 2);
                drawable.draw(c);
            }
        }
    }
}
