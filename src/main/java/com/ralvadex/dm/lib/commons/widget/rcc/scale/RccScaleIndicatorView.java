/*
 * Draws a horizontal percentage scale. A thin track runs along the bottom, and a thick progress
 * line runs from the start edge over value/100 of the track. An optional icon is centred on the
 * end of that line. Above it sits the value as "N%", with an optional title before it. The text is
 * centred on the progress end but kept inside the padding. In RTL layouts the progress grows from
 * the right edge and the value is drawn before the title. Setters store their value and
 * invalidate; setTitle also requests a layout, because the measured height depends on the text.
 */
package com.ralvadex.dm.lib.commons.widget.rcc.scale;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.commons.widget.TextAppearance;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;

import java.util.Locale;

public class RccScaleIndicatorView extends View {

    private final Rect titleBounds;
    private final Rect valueBounds;
    /**
     * Read once at construction, so the drawing direction does not follow later changes to the
     * layout direction.
     */
    private final boolean isRtl;
    private Paint titlePaint;
    private Paint valuePaint;
    private Paint trackPaint = new Paint();
    private Paint progressPaint = new Paint();
    private float trackStrokeWidth;
    private float progressStrokeWidth;
    private float value = 0.0f;
    private float iconSize;
    private float verticalPadding;
    private String title = "";
    private Drawable progressIcon;

    public RccScaleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleBounds = new Rect();
        valueBounds = new Rect();
        // init runs before iconSize and verticalPadding are assigned; only onMeasure reads those
        // two values.
        init(attrs, 0);
        iconSize = DisplayUtils.dpToPx(24);
        verticalPadding = DisplayUtils.dpToPx(4);
        isRtl = DisplayUtils.isRtl(getContext());
    }

    /**
     * The text paints come from TextAppearance styles, so their size, color and font follow those
     * style resources.
     */
    public void init(AttributeSet attrs, int defStyle) {
        //track data
        trackStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());

        trackPaint.setAntiAlias(true);
        trackPaint.setColor(getResources().getColor(ColorIds.scaleTrack));
        trackPaint.setStrokeWidth(trackStrokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        //progress data
        progressStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        progressPaint.setAntiAlias(true);
        progressPaint.setColor(getResources().getColor(ColorIds.scaleProgress));
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        //title data
        titlePaint = new TextAppearance(getContext(), TextStyleIds.textTitle).createPaint(getContext());
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.LEFT);

        //value data
        valuePaint = new TextAppearance(getContext(), TextStyleIds.textValue).createPaint(getContext());
        valuePaint.setAntiAlias(true);
        valuePaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // value is treated as a percentage. For example, 25 gives a fraction of 0.25.
        float progress = value / 100f;
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        // Half of 24dp, so an icon of 2 × padding centred on the progress end fits inside the
        // view's edges.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()) / 2f;
        //draw progress track
        float progressTrackY = viewHeight - padding;
        canvas.drawLine(padding, progressTrackY, viewWidth - padding, progressTrackY, trackPaint);
        //draw progress
        float progressEndPoint = (isRtl ? -1 : 1) * progress * (viewWidth - padding * 2f) + (isRtl ? viewWidth - padding : padding);
        float progressStartPoint = (isRtl ? viewWidth - padding : padding);
        canvas.drawLine(progressStartPoint, progressTrackY, progressEndPoint, progressTrackY, progressPaint);
        //draw progress icon
        if (progressIcon != null) {
            // The icon gets a square of side 2 × padding, centred on the progress end and on the
            // track.
            progressIcon.setBounds((int) (progressEndPoint - padding), (int) (progressTrackY - padding), (int) (progressEndPoint + padding), (int) (progressTrackY + padding));
            progressIcon.draw(canvas);
        }
        //draw texts
        String valueText = Float.valueOf(progress * 100).intValue() + "%";
        float textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        String title = this.title != null ? this.title : "";
        float startPoint;
        if (title.length() == 0) {
            valuePaint.getTextBounds(valueText, 0, valueText.length() - 1, valueBounds);
            // Centres the value on the progress end and then clamps it between padding and width −
            // padding − text width, so it never runs past either end of the track.
            startPoint = progressEndPoint - (valueBounds.width() / 2f);
            if (startPoint < padding) {
                startPoint = padding;
            }
            if (startPoint > viewWidth - padding - valueBounds.width()) {
                startPoint = viewWidth - padding - valueBounds.width();
            }
            // Using the text height as the baseline places the text at the top of the view.
            canvas.drawText(valueText, startPoint, valueBounds.height(), valuePaint);
        } else {
            titlePaint.getTextBounds(this.title, 0, title.length(), titleBounds);
            valuePaint.getTextBounds(valueText, 0, valueText.length(), valueBounds);
            // The title and the value are centred together as one block, with an 8dp gap between
            // them.
            float totalTextWidth = titleBounds.width() + textPadding + valueBounds.width();
            startPoint = progressEndPoint - (totalTextWidth / 2f);
            if (startPoint < padding) {
                startPoint = padding;
            }
            if (startPoint > viewWidth - padding - totalTextWidth) {
                startPoint = viewWidth - padding - totalTextWidth;
            }
            // Both strings share a baseline taken from the taller one, so they line up.
            float textY = Math.max(valueBounds.height(), titleBounds.height());
            // In RTL the value comes first and the title follows, mirroring the LTR order below.
            if (isRtl) {
                canvas.drawText(valueText, startPoint, textY, valuePaint);
                canvas.drawText(title, startPoint + valueBounds.width() + textPadding, textY, titlePaint);
            } else {
                canvas.drawText(title, startPoint, textY, titlePaint);
                canvas.drawText(valueText, startPoint + titleBounds.width() + textPadding, textY, valuePaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the text height plus the 24dp icon size and 4dp of vertical padding. The width
        // is always taken from the spec size.
        String value = (this.title != null ? this.title : "") + String.format(Locale.getDefault(), "%.0f", this.value);
        valuePaint.getTextBounds(value, 0, value.length() - 1, valueBounds);
        int heightSize = (int) (valueBounds.height() + iconSize + verticalPadding);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;

        // EXACTLY uses the parent's size, AT_MOST caps the computed height at the parent's limit,
        // and UNSPECIFIED uses the computed height.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(heightSize, heightSpecSize);
        } else {
            height = heightSize;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    public void setProgressIcon(Drawable icon) {
        this.progressIcon = icon;
        invalidate();
    }

    public void setProgressIconResId(int iconResId) {
        this.progressIcon = getContext().getDrawable(iconResId);
        invalidate();
    }

    /**
     * The title takes part in onMeasure's height, so a layout pass is requested as well as a
     * redraw.
     */
    public void setTitle(String title) {
        this.title = title;
        requestLayout();
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }
}
