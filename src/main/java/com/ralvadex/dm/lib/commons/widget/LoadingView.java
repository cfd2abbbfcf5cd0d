/*
 * Draws a loading spinner made of a full circular track, an arc whose start and sweep come from
 * RotatingArcAnimator, and a small rounded square in the center. The animator's callback stores
 * the angles, rebuilds the arc path and posts a redraw. onMeasure picks the size and derives every
 * stroke, inset and shape from it, so the drawing scales with the view.
 */
package com.ralvadex.dm.lib.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.commons.ui.RotatingArcAnimator;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;

public class LoadingView extends View {

	public static final float DEFAULT_WIDTH = DisplayUtils.dpToPx(24);
	public static final float DEFAULT_HEIGHT = DisplayUtils.dpToPx(24);
	private float width = DEFAULT_WIDTH;
	private float height = DEFAULT_HEIGHT;
	private int trackColor;
	private int progressColor;
	private Paint fillPaint;
	private Paint trackPaint;
	/**
	 * Angles are degrees clockwise from the three o'clock position, so -90 starts the arc at the
	 * top.
	 */
	private float startAngle = -90;
	private float sweepAngle = 0;
	private RotatingArcAnimator animator;
	private Paint progressPaint;
	private RectF ovalRect = new RectF();
	private RectF arcRect = new RectF();
	private Path progressPath = new Path();
	private Path trackPath = new Path();
	/**
	 * These three start at 2dp and are replaced from the width on the first measure.
	 */
	private float inset = DisplayUtils.dpToPx(2);
	private float strokeWidth = DisplayUtils.dpToPx(2);
	private float cornerRadius = DisplayUtils.dpToPx(2);

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		trackColor = ContextCompat.getColor(getContext(), ColorIds.loadingTrack);
		progressColor = ContextCompat.getColor(getContext(), ColorIds.loadingProgress);
		animator = new RotatingArcAnimator((begin, sweep) -> updateArc((float) begin, (float) sweep));
		applyAttributes(attrs);
	}

	/**
	 * Styled colours override the resource colours, so the paints are built only after the colours
	 * are read. The center square uses the progress colour.
	 */
	private void applyAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableIds.loadingView);
			progressColor = attributes.getColor(StyleableIds.loadingViewProgressColor, progressColor);
			trackColor = attributes.getColor(StyleableIds.loadingViewTrackColor, trackColor);
			attributes.recycle();
		}
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(progressColor);
		fillPaint.setStyle(Paint.Style.FILL);

		trackPaint = new Paint();
		trackPaint.setAntiAlias(true);
		trackPaint.setColor(trackColor);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(strokeWidth);

		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setColor(progressColor);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
		// The animation starts on construction; it stops on detach and starts again on attach.
		animator.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		animator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		animator.stop();
		super.onDetachedFromWindow();
	}

	/**
	 * postInvalidate lets the animator call this from a thread other than the UI thread.
	 */
	private void updateArc(float begin, float sweep) {
		startAngle = begin;
		sweepAngle = sweep;
		buildProgressPath();
		postInvalidate();
	}

	private void buildProgressPath() {
		progressPath.reset();
		RectF rectF = new RectF(inset, inset, width - inset, height - inset);
		progressPath.addArc(rectF, startAngle, sweepAngle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The drawing order sets the layering: the track at the bottom, the arc over it and the
		// center square on top.
		canvas.drawPath(trackPath, trackPaint);
		canvas.drawPath(progressPath, progressPaint);
		canvas.drawRoundRect(ovalRect, cornerRadius, cornerRadius, fillPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// EXACTLY takes the given size, AT_MOST caps the 24dp default at the limit, and an
		// unspecified mode uses the default.
		if (widthMode == MeasureSpec.EXACTLY) {
			this.width = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			this.width = Math.min(DEFAULT_WIDTH, widthSize);
		} else {
			width = DEFAULT_WIDTH;
		}

		if (heightMode == MeasureSpec.EXACTLY) {
			this.height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(DEFAULT_HEIGHT, heightSize);
		} else {
			height = DEFAULT_HEIGHT;
		}
		// The center square spans the middle third of each side, so a 48px view gets a square from
		// 16 to 32.
		ovalRect.left = width / 3f;
		ovalRect.top = height / 3f;
		ovalRect.right = width - width / 3f;
		ovalRect.bottom = height - height / 3f;

		// A 48px width gives an inset and stroke of 4 and a corner radius of 2. All three follow
		// the width even when the height differs.
		inset = width / 12f;
		strokeWidth = width / 12f;
		cornerRadius = width / 24f;

		progressPaint.setStrokeWidth(strokeWidth);
		trackPaint.setStrokeWidth(strokeWidth);

		// The arc path is rebuilt here because its rectangle depends on the new width, height and
		// inset.
		buildProgressPath();

		trackPath.reset();
		arcRect.set(inset, inset, width - inset, height - inset);
		trackPath.addArc(arcRect, 0f, 360f);

		setMeasuredDimension((int) width, (int) height);
	}
}
