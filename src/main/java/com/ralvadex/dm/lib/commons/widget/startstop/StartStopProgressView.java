/*
 * Draws a button face as a filled disc in the background colour, then a spinning pie while
 * loading, then the button drawable over both. setProgress and the attach and detach callbacks
 * start and stop a repeating ValueAnimator. Its updates set the arc's start and sweep angles,
 * which onDraw reads.
 */
package com.ralvadex.dm.lib.commons.widget.startstop;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class StartStopProgressView
        extends View {

    private boolean loading;

    private Paint paint = new Paint();
    private RectF arcBounds = new RectF();

    /**
     * Flips on every repeat, so passes alternate between growing the pie from the top and
     * shrinking it back toward the top.
     */
    private boolean forward = true;
    private float startAngle = 90f;
    private float sweepAngle = 0f;

    private int backgroundColor;
    private int progressColor;
    private Drawable buttonDrawable;
    /**
     * Null when no spin is active, so the next start creates a new animator.
     */
    private ValueAnimator animator;

    public StartStopProgressView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        paint.setAntiAlias(true);
    }

    /**
     * At value 90, a forward pass draws a quarter wedge clockwise from the top (-90); a backward
     * pass starts at 0 and sweeps 270.
     */
    private void updateArc(ValueAnimator animator) {
        float angle = (float) animator.getAnimatedValue();
        if (forward) {
            startAngle = -90f;
            sweepAngle = angle;
        } else {
            startAngle = -90f + angle;
            sweepAngle = 360f - angle;
        }
        invalidate();
    }

    /**
     * Each pass runs from 0 to 360 over 2000 ms and repeats until cancelled. The reset angles last
     * only until the first update.
     */
    private void startSpin() {
        forward = true;
        startAngle = 90f;
        sweepAngle = 0f;

        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                forward = !forward;
            }
        });

        animator.addUpdateListener(animation -> {
            updateArc(animation);
        });
        animator.start();
    }

    private void stopSpin() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the spinner after a reattach if loading is still set.
        if (loading && (animator == null || !animator.isRunning())) {
            startSpin();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops animator updates while the view is out of a window.
        stopSpin();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth();
        float height = getHeight();

        float cx = width / 2f;
        float cy = height / 2f;
        // The radius comes from the width alone, so the disc fills a square view.
        float radius = width / 2f;

        // draw background circle
        paint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, radius, paint);

        // draw progress pie
        if (loading) {
            // No inner disc covers this wedge, so loading shows as a solid pie over the background
            // disc.
            paint.setColor(progressColor);
            arcBounds.set(1, 1, getWidth() - 1, getHeight() - 1);
            canvas.drawArc(arcBounds, startAngle, sweepAngle, true, paint);
        }

        // draw the drawable
        if (buttonDrawable != null) {
            // Drawn last and stretched to the full bounds, so the icon stays visible above the
            // pie.
            buttonDrawable.setBounds(0, 0, getWidth(), getHeight());
            buttonDrawable.draw(canvas);
        }
    }

    public void setButtonBackgroundColor(int color) {
        this.backgroundColor = color;
        invalidate();
    }

    public void setButtonDrawable(Drawable buttonDrawable) {
        this.buttonDrawable = buttonDrawable;
        invalidate();
    }

    public void setButtonProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    public void setProgress(boolean loading) {
        this.loading = loading;
        if (loading) {
            // Starts only when nothing is running, so repeated calls with true do not stack
            // animators.
            if (animator == null || !animator.isRunning()) {
                startSpin();
            }
        } else {
            if (animator != null) {
                stopSpin();
            }
        }
        invalidate();
    }
}
