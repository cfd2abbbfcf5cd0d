/*
 * Drives a spinning-arc animation by turning a repeating 0-to-360 animator into (start angle,
 * sweep angle) pairs for a callback, which does the drawing. In the growing phase the arc stays
 * anchored at -90 and its sweep widens. Each repeat flips the phase, so on the next cycle the
 * start moves round while the sweep shrinks, and the two phases alternate for as long as it runs.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.ralvadex.dm.lib.functional.ValueBiConsumer;

public class RotatingArcAnimator
{
    private final ValueBiConsumer<Float, Float> callback;

    public RotatingArcAnimator(ValueBiConsumer<Float, Float> callback)
    {
        this.callback = callback;
    }

    private ValueAnimator animator;

    private boolean expanding = true;

    private void onFrameUpdate(ValueAnimator animator)
    {
        float value = (float) animator.getAnimatedValue();
        if (expanding)
        {
            dispatch(-90, value);
        } else
        {
            // Shrinking phase, for example: a value of 90 gives start 0 and sweep 270, and a value
            // of 360 gives start 270 and sweep 0.
            dispatch(-90 + value, 360 - value);
        }
    }

    private void dispatch(float start, float sweepAngle)
    {
        callback.accept(start, sweepAngle);
    }

    /**
     * Each call cancels the previous animator, if any, and starts a new endless one.
     */
    public void start()
    {
        stop();
        // Reset so that a restart always begins with a growing arc, whatever phase the previous
        // animator stopped in.
        expanding = true;
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {

            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
                // Fires at each 2-second cycle boundary, which makes the phases alternate.
                expanding = !expanding;
            }
        });
        animator.addUpdateListener(animation -> {
            onFrameUpdate(animation);
        });
        animator.start();
    }

    /**
     * Cancels the running animator, if any; start begins again.
     */
    public void stop()
    {
        if (animator != null)
        {
            animator.cancel();
        }
    }
}
