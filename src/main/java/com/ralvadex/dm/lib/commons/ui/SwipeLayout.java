package com.ralvadex.dm.lib.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose top child (the surface) slides sideways to uncover the children under it (the
 * actions). Released past half of the uncovered width it stays open; otherwise it springs back.
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * The child drawn last slides; the ones under it stay in place.
     */
    private View getSurface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    /**
     * How far the surface may move: the width of the widest action under it.
     */
    private int getActionsWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getWidth());
        }
        return width;
    }

    public void open() {
        View surface = getSurface();
        if (surface != null && dragHelper.smoothSlideViewTo(surface, -getActionsWidth(), surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void close() {
        View surface = getSurface();
        if (surface == null) {
            return;
        }
        if (dragHelper.smoothSlideViewTo(surface, 0, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public boolean isOpen() {
        View surface = getSurface();
        return surface != null && surface.getLeft() != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == getSurface() && getActionsWidth() > 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(-getActionsWidth(), Math.min(0, left));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getActionsWidth();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            if (-releasedChild.getLeft() > getActionsWidth() / 2) {
                open();
            } else {
                close();
            }
        }
    }
}
