/*
 * Custom view drawing an outlined start circle at the top, a filled end circle at the bottom and a
 * dotted line between them, all in one colour from XML. Paints are built once during construction;
 * the view height, needed for the bottom positions, only arrives with onSizeChanged, which stores
 * it and requests a redraw.
 */
package com.ralvadex.dm.lib.features.telematics.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.ColorInt;

import com.ralvadex.dm.lib.StyleableIds;

/**
 * This view shows 2 points along with a line to represent a start and end point for some activity.
 */
public class StartEndPointsView extends View {

    @ColorInt
    private int color;
    private int height;
    private Paint startPaint;
    private Paint endPaint;
    private Paint linePaint;

    public StartEndPointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.StartEndPointsView);
        color = typedArray.getColor(StyleableIds.StartEndPointsView_pointsColor, 0xFF161920);
        typedArray.recycle();

        initPaints();

        invalidate();
    }

    private void initPaints() {
        startPaint = new Paint();
        startPaint.setColor(color);
        startPaint.setStyle(Paint.Style.STROKE);
        startPaint.setStrokeWidth(dpToPx(2));
        startPaint.setAntiAlias(true);

        endPaint = new Paint();
        endPaint.setColor(color);
        endPaint.setStyle(Paint.Style.FILL);
        endPaint.setStrokeWidth(dpToPx(2));
        endPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(dpToPx(0.5f));
        linePaint.setAlpha(95);
        linePaint.setAntiAlias(true);

        // Each dot is a circle of radius 1.5 dp stamped every 6 dp along the line, so about 3 dp
        // of gap remains between dots.
        float dashWidth = dpToPx(1.5f);
        Path pathDash = new Path();
        pathDash.addCircle(0.0f, 0.0f, dashWidth, Path.Direction.CCW);
        PathEffect pathEffect = new PathDashPathEffect(pathDash, dashWidth * 4.0f, 0.0f, PathDashPathEffect.Style.ROTATE);

        linePaint.setPathEffect(pathEffect);
    }

    /**
     * Scales by the horizontal physical dpi over the 160 baseline, not by the density bucket, then
     * rounds: at 320 xdpi, 2 dp gives 4 px.
     */
    public int dpToPx(float dp) {
        float px = dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startPaint != null && endPaint != null && linePaint != null) {
            // Circles sit 6 dp from the left with radius 5 dp; the line runs from 14 dp to height
            // minus 14 dp, leaving a gap past each circle's edge at 11 dp. Until onSizeChanged
            // runs, height is 0.
            canvas.drawCircle(dpToPx(6), dpToPx(6), dpToPx(5), startPaint);
            canvas.drawCircle(dpToPx(6), height - dpToPx(6), dpToPx(5), endPaint);
            canvas.drawLine(dpToPx(6), dpToPx(14), dpToPx(6), height - dpToPx(14), linePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        invalidate();
    }
}
