package com.ralvadex.dm.lib.commons.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * Loading placeholder: its children (grey blocks) are drawn with a light band sweeping across them
 * from start to end while the shimmer runs.
 */
public class ShimmerLayout extends FrameLayout {

    private static final long SWEEP_DURATION_MS = 1200L;
    private static final int BAND_COLOR = 0x80FFFFFF;

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix bandMatrix = new Matrix();
    private ValueAnimator animator;
    private float progress;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        bandPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void startShimmer() {
        if (animator != null && animator.isStarted()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SWEEP_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    public void startShimmerAnimation() {
        startShimmer();
    }

    public void stopShimmerAnimation() {
        stopShimmer();
    }

    /**
     * Makes the placeholder visible and starts the sweep.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        startShimmer();
    }

    /**
     * Stops the sweep and removes the placeholder from the layout.
     */
    public void hide() {
        stopShimmer();
        setVisibility(View.GONE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float bandWidth = w / 3f;
        bandPaint.setShader(new LinearGradient(0f, 0f, bandWidth, 0f,
                new int[]{0x00FFFFFF, BAND_COLOR, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (animator == null || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        float bandWidth = getWidth() / 3f;
        float offset = -bandWidth + progress * (getWidth() + bandWidth);
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            offset = getWidth() - bandWidth - offset;
        }
        bandMatrix.setTranslate(offset, 0f);
        bandPaint.getShader().setLocalMatrix(bandMatrix);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), bandPaint);
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }
}
