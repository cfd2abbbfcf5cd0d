package com.ralvadex.dm.lib.commons.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.ColorIds;

/**
 * Ring that fills clockwise from the top with the current value out of 100, in a colour given as
 * a resource, with an optional icon in its middle.
 */
public class ColorCircleProgressBar extends View {

  private static final float MAX_VALUE = 100f;

  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private float currentValue;
  private Drawable icon;

  public ColorCircleProgressBar(Context context) {
    this(context, null);
  }

  public ColorCircleProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    float strokeWidth = 4 * getResources().getDisplayMetrics().density;
    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setStrokeWidth(strokeWidth);
    trackPaint.setColor(ContextCompat.getColor(context, ColorIds.progressBackground));
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(strokeWidth);
    progressPaint.setStrokeCap(Paint.Cap.ROUND);
    progressPaint.setColor(ContextCompat.getColor(context, ColorIds.progressDefault));
  }

  /**
   * Values outside 0..100 are drawn as the nearest end.
   */
  public void setCurrentValues(float value) {
    currentValue = Math.max(0f, Math.min(MAX_VALUE, value));
    invalidate();
  }

  public void setColor(int colorRes) {
    progressPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
    invalidate();
  }

  /**
   * 0 removes the icon.
   */
  public void setIcon(int iconRes) {
    icon = iconRes != 0 ? ContextCompat.getDrawable(getContext(), iconRes) : null;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float inset = progressPaint.getStrokeWidth() / 2;
    bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
        getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
    canvas.drawArc(bounds, 0, 360, false, trackPaint);
    canvas.drawArc(bounds, -90, 360 * currentValue / MAX_VALUE, false, progressPaint);
    if (icon != null) {
      int size = (int) (Math.min(bounds.width(), bounds.height()) / 2);
      int left = (int) (bounds.centerX() - size / 2f);
      int top = (int) (bounds.centerY() - size / 2f);
      icon.setBounds(left, top, left + size, top + size);
      icon.draw(canvas);
    }
  }
}
