/*
 * A view that draws a voltage icon with a rounded fill bar inside it, whose height shows a
 * percentage. setCurrentValues maps a reading between the minimum and maximum onto 0 to 100,
 * chooses the low or normal fill colour, and animates the shown percent from the last animated
 * value. onDraw scales the fill bar vertically about its bottom edge. All positions come from the
 * view width and are recomputed in onSizeChanged, which also applies the current reading again.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;

import timber.log.Timber;

public class VoltageProgressBar extends View
{

    /**
     * 宽度
     */
    private int width = 500;
    /**
     * On a 0 to 100 scale read by onDraw. Each animation frame overwrites it.
     */
    private float percent;
    private Drawable iconDrawable;
    private int fillColor;
    private Rect iconBounds;
    private float centerX;
    private RectF fillBounds;
    private Path path;
    private Paint paint;
    private PaintFlagsDrawFilter drawFilter;
    private Matrix matrix;

    private float maxValue;
    private float minValue;


    private int dpToPx(float dp)
    {
        return DisplayUtils.dpToPx(dp);
    }

    public VoltageProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        percent = 0;
        // -1 marks the absence of a reading; setCurrentValues also stores any negative input as
        // -1.
        currentValue = -1;
        maxValue = 100;
        minValue = 0;
        loadAttributes(context, attrs);
        computeLayout();
    }

    private void loadAttributes(Context context, AttributeSet attrs)
    {
        // The icon and the normal colour are always loaded. Attributes can override only the
        // starting percent and the maximum.
        iconDrawable = context.getDrawable(DrawableRes.voltageIcon);
        fillColor = context.getResources().getColor(ColorIds.voltageNormal);
        if (attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.voltageProgressBar);
            percent = a.getFloat(StyleableIds.voltageProgressBarPercent, 0f);
            maxValue = a.getFloat(StyleableIds.voltageProgressBarMaxValue, 100f);
            a.recycle();
        }
        setMaxValues(maxValue);
    }

    private void computeLayout()
    {

        // Integer division, so a width of 500 gives 250. The icon is centred on this x, with its
        // top at 0 and its intrinsic size.
        centerX = width / 2;
        if (iconDrawable != null)
        {
            iconBounds = new Rect((int) centerX - iconDrawable.getIntrinsicWidth() / 2, 0,
                    (int) centerX + iconDrawable.getIntrinsicWidth() / 2,
                    iconDrawable.getIntrinsicHeight());
        }

        fillBounds = new RectF();
        // The fill bar is inset from the icon's edges by 8.5dp on the left and top, 12dp on the
        // right and 5.5dp at the bottom.
        fillBounds.left = iconBounds.left + dpToPx(8.5f);
        fillBounds.top = iconBounds.top + dpToPx(8.5f);
        fillBounds.right = iconBounds.right - dpToPx(12f);
        fillBounds.bottom = iconBounds.bottom - dpToPx(5.5f);

        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);

        // Adds anti-aliasing and bitmap filtering to everything drawn on the canvas in onDraw.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        matrix = new Matrix();

    }

    private float animatedValue = 0;

    private void onAnimatedValueChanged(ValueAnimator animation)
    {
        animatedValue = (float) animation.getAnimatedValue();
        percent = animatedValue;
        invalidate();
    }

    /**
     * The animation starts from animatedValue, the last frame's value, so a new reading moves on
     * from what is currently shown rather than from zero.
     */
    private void animateTo(float from, float to, int duration)
    {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setTarget(animatedValue);
        animator.addUpdateListener(animation -> {
            onAnimatedValueChanged(animation);
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.setDrawFilter(drawFilter);

        // Scaling y about the bar's bottom edge keeps that edge fixed. For example, at percent 50
        // the bar fills the lower half of its area.
        matrix.setScale(1, percent / 100, centerX, fillBounds.bottom);

        // The path is reset, so each frame draws only the current scaled rectangle.
        path.reset();
        // Rebuilt at full size with 2dp corners before the scale is applied.
        path.addRoundRect(fillBounds, dpToPx(2f), dpToPx(2f), Path.Direction.CW);
        path.transform(matrix);

        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        // The icon is drawn after the fill, so its outline sits on top of the bar.
        iconDrawable.setBounds(iconBounds);
        iconDrawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // EXACTLY takes the given size, AT_MOST caps the size at 100px, and UNSPECIFIED uses
        // 100px. For example, AT_MOST 80 gives 80 and AT_MOST 300 gives 100. Height follows the
        // same rules.
        if (widthMode == View.MeasureSpec.EXACTLY)
        {
            width = widthSize;
        } else
        {
            if (widthMode == View.MeasureSpec.AT_MOST)
            {
                width = Math.min(100, widthSize);
            } else
            {
                width = 100;
            }
        }

        if (heightMode == View.MeasureSpec.EXACTLY)
        {
            height = heightSize;
        } else
        {
            if (heightMode == View.MeasureSpec.AT_MOST)
            {
                height = Math.min(100, heightSize);
            } else
            {
                height = 100;
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // The width field must be updated before computeLayout so the icon is centred in the real
        // width. The reading is then applied again so the colour and fill animation match the new
        // layout.
        width = w;
        computeLayout();

        setCurrentValues(currentValue);
    }


    private float currentValue;


    public void setCurrentValues(float currentValues)
    {
        //如果传递过来的值小于0. 就置为-1
        if (currentValues < 0)
        {
            currentValues = -1;
        }
        this.currentValue = currentValues;

        // minValue is never below 0, so a stored -1 always gets the low colour.
        if (this.currentValue < minValue)
        {
            fillColor = getContext().getResources().getColor(ColorIds.voltageLow);
        } else
        {
            fillColor = getContext().getResources().getColor(ColorIds.voltageNormal);
        }

        int p = 0;
        // Zero and missing readings leave p at 0. A positive reading is scaled and clamped to the
        // range 5 to 100, so any positive reading shows at least a sliver. For example, with a
        // minimum of 10 and a maximum of 20, a reading of 15 gives 50, a reading of 5 gives -50
        // and then 5, and a reading of 30 gives 200 and then 100.
        if (this.currentValue > 0)
        {
            p = Math.round((this.currentValue - minValue) * 100.0f / (maxValue - minValue));
            if (p > 100)
            {
                p = 100;
            } else
            {
                if (p < 5)
                {
                    p = 5;
                }
            }

            Timber.d("percent %s", p);
        }

        percent = p;
        animateTo(animatedValue, percent, 1000);
    }


    public void setMaxValues(float maxValues)
    {
        // Only stores the value; it takes effect on the next setCurrentValues call.
        this.maxValue = maxValues;
    }

    public void setMinValues(float minValues)
    {
        // A negative minimum is clamped to 0.
        this.minValue = minValues > 0 ? minValues : 0;
    }

}
