package com.ralvadex.dm.lib.core.ui.recycler;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports how far a finger drags over a list, in pixels since the last report (positive when
 * dragging up or left, the way the list scrolls). It only watches: touches still go to the list.
 */
public abstract class ScrollListener implements RecyclerView.OnItemTouchListener {
    private float lastX;
    private float lastY;

    public abstract void onScrolled(int dX, int dY);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dX = (int) (lastX - event.getX());
                int dY = (int) (lastY - event.getY());
                lastX = event.getX();
                lastY = event.getY();
                if (dX != 0 || dY != 0) {
                    onScrolled(dX, dY);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
