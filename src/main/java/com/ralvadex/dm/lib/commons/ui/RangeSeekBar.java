package com.ralvadex.dm.lib.commons.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Seek bar with two thumbs on one track (thumb 0 the lower end, thumb 1 the upper end of a range
 * between min and max). Each thumb keeps its own limits; a thumb never passes the other one. The
 * listener hears every move while a thumb is dragged or set, and the end of each drag.
 */
public class RangeSeekBar extends View {

    /**
     * What moved a thumb.
     */
    public enum ChangeEvent {
        /** The user dragged it. */
        TOUCH,
        /** Its value was set from code. */
        SET
    }

    public interface OnThumbValueChangeListener {

        /**
         * Thumb index moved to value position.
         */
        void onRangeChanged(RangeSeekBar rangeSeekBar, ChangeEvent changeEvent, int index, int position);

        /**
         * The user let go of a thumb.
         */
        void onRangeChangeFinished(RangeSeekBar rangeSeekBar);
    }

    /**
     * The name the filter screens give the listener.
     */
    public interface OnRangeChangeListener extends OnThumbValueChangeListener {
    }

    public class Thumb {
        private final int index;
        private int value;
        private int minValue;
        private int maxValue;

        Thumb(int index, int value) {
            this.index = index;
            this.value = value;
            this.minValue = min;
            this.maxValue = max;
        }

        public int getValue() {
            return value;
        }

        /**
         * Clamped to this thumb's limits and kept on its side of the other thumb.
         */
        public void setValue(int value) {
            moveTo(value, ChangeEvent.SET);
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
            if (value < minValue) {
                moveTo(minValue, ChangeEvent.SET);
            }
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
            if (value > maxValue) {
                moveTo(maxValue, ChangeEvent.SET);
            }
        }

        private void moveTo(int newValue, ChangeEvent changeEvent) {
            int clamped = Math.max(minValue, Math.min(maxValue, newValue));
            if (index == 0) {
                clamped = Math.min(clamped, thumbs[1].value);
            } else {
                clamped = Math.max(clamped, thumbs[0].value);
            }
            if (clamped == value) {
                return;
            }
            value = clamped;
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(RangeSeekBar.this, changeEvent, index, value);
            }
        }
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;

    private int min = 0;
    private int max = 100;
    private final Thumb[] thumbs;
    private OnThumbValueChangeListener listener;
    private Thumb dragged;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackHeight = 2 * density;
        int accent = ContextCompat.getColor(context, android.R.color.holo_blue_dark);
        trackPaint.setColor(ContextCompat.getColor(context, android.R.color.darker_gray));
        rangePaint.setColor(accent);
        thumbPaint.setColor(accent);
        thumbs = new Thumb[]{new Thumb(0, min), new Thumb(1, max)};
    }

    public Thumb getThumb(int index) {
        return thumbs[index];
    }

    public int getMin() {
        return min;
    }

    /**
     * Lower end of the track; thumbs below it are moved up to it.
     */
    public void setMin(int min) {
        this.min = min;
        for (Thumb thumb : thumbs) {
            thumb.setMinValue(min);
        }
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /**
     * Upper end of the track; thumbs above it are moved down to it.
     */
    public void setMax(int max) {
        this.max = max;
        for (Thumb thumb : thumbs) {
            thumb.setMaxValue(max);
        }
        invalidate();
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float start = xOf(min);
        float end = xOf(max);
        canvas.drawRect(start, centerY - trackHeight / 2, end, centerY + trackHeight / 2, trackPaint);
        float low = xOf(thumbs[0].value);
        float high = xOf(thumbs[1].value);
        canvas.drawRect(low, centerY - trackHeight, high, centerY + trackHeight, rangePaint);
        canvas.drawCircle(low, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(high, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = nearestThumb(event.getX());
                getParent().requestDisallowInterceptTouchEvent(true);
                dragged.moveTo(valueOf(event.getX()), ChangeEvent.TOUCH);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.moveTo(valueOf(event.getX()), ChangeEvent.TOUCH);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null) {
                    dragged = null;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) {
                        listener.onRangeChangeFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The thumb closer to x; when both sit on the same spot, the one that can still move that way.
     */
    private Thumb nearestThumb(float x) {
        float low = xOf(thumbs[0].value);
        float high = xOf(thumbs[1].value);
        if (low == high) {
            return x < low ? thumbs[0] : thumbs[1];
        }
        return Math.abs(x - low) <= Math.abs(x - high) ? thumbs[0] : thumbs[1];
    }

    private float xOf(int value) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
        if (max == min) {
            return left;
        }
        return left + width * (value - min) / (float) (max - min);
    }

    private int valueOf(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
        if (width <= 0) {
            return min;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - left) / width));
        return Math.round(min + fraction * (max - min));
    }
}
