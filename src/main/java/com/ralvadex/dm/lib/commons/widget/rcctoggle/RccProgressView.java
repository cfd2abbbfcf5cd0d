/*
 * Draws a round button face and, while loading, an animated progress ring over it. The setters
 * store the colour and background drawable and then invalidate. setProgress starts or stops a
 * repeating ValueAnimator, whose updates recompute the arc angles that onDraw reads. Attaching and
 * detaching restart or cancel that animator, so it runs only while the view is in a window.
 */
package com.ralvadex.dm.lib.commons.widget.rcctoggle;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;

public class RccProgressView
        extends View {

    private boolean loading;

    private Paint paint = new Paint();
    private RectF arcBounds = new RectF();

    /**
     * Flips on every animation repeat, so passes alternate between growing and shrinking the arc.
     */
    private boolean forward = true;
    private float startAngle = 90f;
    private float sweepAngle = 0f;

    private int progressColor;
    private Drawable buttonBackground;
    /**
     * Null whenever no spin is active; stopSpin clears it so the next start builds a fresh
     * animator.
     */
    private ValueAnimator animator;

    public RccProgressView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        paint.setAntiAlias(true);
    }

    /**
     * Canvas angles start at the 3 o'clock position and sweep clockwise, so -90 is the top. Going
     * forward at value 90, the arc runs a quarter turn from the top. Going backward at 90, it
     * starts at 0 and sweeps 270, so its head stays at the top while its tail moves round.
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
     * One pass runs the value from 0 to 360 over 2000 ms and repeats until cancelled. The 90 and 0
     * set here hold only until the first update, and a zero sweep draws nothing.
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

            // This toggle makes each 2-second pass the reverse of the one before.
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
        // Restarts the spinner if loading was set while the view was detached, or if detaching
        // cancelled it.
        if (loading && (animator == null || !animator.isRunning())) {
            startSpin();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops updates and redraw requests for a view that is no longer in a
        // window.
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
        // The radius comes from the width alone, so the circles fit a square view.
        float radius = width / 2f;

        if (buttonBackground != null) {
            buttonBackground.setBounds(0, 0, getWidth(), getHeight());
            buttonBackground.draw(canvas);
        }

        // Three layers make the ring: a full disc in the track colour, a pie wedge in
        // progressColor, then a smaller disc in the track colour over the centre, leaving a ring
        // progressRingWidth wide.
        if (loading) {

            // draw background circle
            paint.setColor(getResources().getColor(ColorIds.progressBackground));
            canvas.drawCircle(cx, cy, radius, paint);

            // draw progress pie
            paint.setColor(progressColor);
            // The 1 px inset keeps the wedge inside the view's edges.
            arcBounds.set(1, 1, getWidth() - 1, getHeight() - 1);
            canvas.drawArc(arcBounds, startAngle, sweepAngle, true, paint);

            paint.setColor(getResources().getColor(ColorIds.progressBackground));
            canvas.drawCircle(cx, cy, radius - getResources().getDimension(DimenIds.progressRingWidth), paint);
        }
    }

    public void setButtonBackgroundDrawable(Drawable buttonBackground) {
        this.buttonBackground = buttonBackground;
        invalidate();
    }

    public void setButtonProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    /**
     * Starts a spin only when none is running, so repeated calls with true do not stack animators.
     */
    public void setProgress(boolean loading) {
        this.loading = loading;
        if (loading) {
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
