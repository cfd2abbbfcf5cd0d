/*
 * A row that animates its own height between a collapsed header and the full height of its
 * children, and passes time, delete and edit taps to a SchedulerItemListener. Unless a move is
 * running, onMeasure records the tallest child as the expanded height for the current orientation
 * and the header's height as the collapsed height. expand and collapse set the status to MOVING
 * and start a Scroller. scrollRunnable writes each scroller value into the layout params height
 * and re-lays out; when done it sets EXPANDED or COLLAPSED and tells the ExpandListener, while the
 * arrow rotates over the same duration.
 */
package com.ralvadex.dm.lib.features.settings.ui.scheduler;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;

public class SchedulerExpandableLayout extends FrameLayout {

    public enum Status {
        EXPANDED,
        COLLAPSED,
        MOVING
    }

    private static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    /**
     * Expanded heights are cached per orientation and stay -1 until onMeasure has run in that
     * orientation.
     */
    private int expandedHeightPortrait = -1;
    private int expandedHeightLandscape = -1;
    private int collapseHeight;
    private int duration;
    private Interpolator interpolator;

    /**
     * COLLAPSED by default; MOVING blocks new expand or collapse calls and stops onMeasure from
     * re-measuring children.
     */
    private Status status = Status.COLLAPSED;

    private Scroller scroller;

    private View header, arrow;

    private TextView time, title, subtitle;

    private SchedulerItemListener schedulerListener;

    private ExpandListener expandListener;


    private void animateArrow(boolean expending) {
        arrow.animate().setDuration(getAnimateDuration()).rotation(expending?180:0).start();
    }

    private int getAnimateDuration() {
        // A duration of zero or less falls back to 200 ms.
        return duration <= 0 ? 200 : duration;
    }

    private int getExpandedMeasuredHeight() {
        return isPortrait() ? expandedHeightPortrait : expandedHeightLandscape;
    }

    private int getTotalCollapseHeight() {
        // Without a positive collapse height, the row collapses to 84 dp converted to pixels.
        return collapseHeight > 0 ? collapseHeight : DisplayUtils2.dpToPx(getContext(), 84);
    }

    private int measureChildren(int widthMeasureSpec) {
        int childHeight = 0;
        for (int i=0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A height spec of 0 is UNSPECIFIED, so each child reports its natural height.
            measureChild(child, widthMeasureSpec, 0);

            childHeight = Math.max(childHeight, child.getMeasuredHeight());

            if (child.getId() == header.getId()) {
                // When the header is reached, the tallest height seen so far becomes the collapse
                // height; setCollapseHeight also requests another layout.
                updateCollapseHeight(childHeight);
            }
        }

        return childHeight;
    }

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset returns true while scrolling and also on the step that reaches
            // the end, so the final height is applied before the completion branch runs on the
            // next post.
            if (scroller.computeScrollOffset()) {
                // Still scrolling...
                getLayoutParams().height = scroller.getCurrY();
                requestLayout();
                post(this);
            } else {
                // Complete
                if (scroller.getCurrY() == getTotalCollapseHeight()) {
                    status = Status.COLLAPSED;
                    notifyCollapsed();
                } else {
                    status = Status.EXPANDED;
                    notifyExpanded();
                }
            }
        }
    };

    public SchedulerExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        initScroller();

        // Without an attribute set, init stops here, so the layout is not inflated and the view
        // fields stay null.
        if (attrs == null) {
            return;
        }

        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.schedulerExpandableLayout, defStyleAttr, defStyleRes);
        collapseHeight = a.getDimensionPixelOffset(StyleableIds.schedulerExpandableLayoutCollapseHeight, 0);
        duration = a.getInteger(StyleableIds.schedulerExpandableLayoutDuration, 0);

        // The expanded attribute only sets the starting status; the actual height comes from
        // onMeasure.
        status = a.getBoolean(StyleableIds.schedulerExpandableLayoutExpanded, false) ? Status.EXPANDED : Status.COLLAPSED;
        a.recycle();

        inflate(getContext(), LayoutIds.viewSchedulerExpandableLayout, this);

        bindViews();
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void onTimeClicked(View view) {
        // The listener is called without a null check, so setSchedulerListener has to run before
        // the row can be tapped.
        schedulerListener.onEnabledChanged();
    }

    private void onButtonTwoClicked(View view) {
        schedulerListener.onDeleteRequested();
    }

    private void onButtonThreeClicked(View view) {
        schedulerListener.onEditRequested();
    }

    private void setExpandedMeasuredHeight(int measuredHeight) {
        if (isPortrait()) {
            expandedHeightPortrait = measuredHeight;
        } else {
            expandedHeightLandscape = measuredHeight;
        }
    }

    private void onArrowClicked(View view) {
        // The no-argument expand toggles, so tapping the arrow collapses an expanded row.
        expand();
    }

    private void updateCollapseHeight(int collapseHeight) {
        setCollapseHeight(collapseHeight);
    }

    private void notifyCollapsed() {
        if (expandListener != null) {
            expandListener.onCollapsed(this);
        }
    }

    private void notifyExpanded() {
        if (expandListener != null) {
            expandListener.onExpanded(this);
        }
    }

    private void initScroller() {
        // A new Scroller is built because a Scroller's interpolator is fixed when it is created.
        final Interpolator i = interpolator == null ? DEFAULT_INTERPOLATOR : interpolator;
        scroller = new Scroller(getContext(), i);
    }

    public void bindViews() {
        header = findViewById(ViewIds.schedulerHeader);
        title = findViewById(ViewIds.schedulerTitle);
        subtitle = findViewById(ViewIds.schedulerSubtitle);
        time = findViewById(ViewIds.schedulerTime);
        arrow = findViewById(ViewIds.schedulerArrow);

        findViewById(ViewIds.schedulerTime).setOnClickListener(view -> onTimeClicked(view));
        findViewById(ViewIds.schedulerDelete).setOnClickListener(view -> onButtonTwoClicked(view));
        findViewById(ViewIds.schedulerEdit).setOnClickListener(view -> onButtonThreeClicked(view));

        arrow.setOnClickListener(view -> onArrowClicked(view));
    }

    public void expand() {
        // Toggles with animation: an expanded row collapses, and any other status tries to expand.
        toggle(true);
    }

    public void toggle(boolean animate) {
        if (isExpanded()) {
            collapse(animate);
        } else {
            expand(animate);
        }
    }

    public void collapse(boolean animate) {
        if (isCollapsed() || isMoving()) {
            return;
        }

        status = Status.MOVING;

        // A zero duration still goes through the scroller: the height jumps to the end on the
        // first run, and the status settles on the next posted run.
        int duration = animate ? getAnimateDuration() : 0;

        int startHeight = getExpandedMeasuredHeight();
        // Example: an expanded height of 300 px and a collapse height of 84 px give dy = -216, so
        // the scroll runs from 300 down to 84 and ends COLLAPSED.
        int dy = -(startHeight - getTotalCollapseHeight());

        scroller.startScroll(0, startHeight, 0, dy, duration);

        if (animate) {
            post(scrollRunnable);
        } else {
            scrollRunnable.run();
        }

        animateArrow(false);
    }

    /**
     * Returns the stored value, which can be 0 even while getTotalCollapseHeight uses the 84 dp
     * fallback.
     */
    public int getCollapseHight() {
        return collapseHeight;
    }

    public int getDuration() {
        return duration;
    }

    public Status getStatus() {
        return status;
    }

    public TextView getSubtitle() {
        return subtitle;
    }

    public TextView getTitle() {
        return title;
    }

    public void expand(boolean animate) {
        if (isExpanded() || isMoving()) {
            return;
        }

        status = Status.MOVING;

        int duration = animate ? getAnimateDuration() : 0;

        int startHeight = getTotalCollapseHeight();
        int expandHeight = getExpandedMeasuredHeight();
        // Scrolls up from the collapse height by the difference to the cached expanded height for
        // the current orientation.
        scroller.startScroll(0, startHeight, 0, expandHeight - startHeight, duration);

        if (animate) {
            post(scrollRunnable);
        } else {
            scrollRunnable.run();
        }

        animateArrow(true);
    }

    public boolean isCollapsed() {
        return status != null && status.equals(Status.COLLAPSED);
    }

    public boolean isExpanded() {
        return status != null && status.equals(Status.EXPANDED);
    }

    public boolean isMoving() {
        return status != null && status.equals(Status.MOVING);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While moving, the cached expanded height is kept, so the animation target does not
        // change under it.
        if (!isMoving()) {
            setExpandedMeasuredHeight(measureChildren(widthMeasureSpec));
        }

        if (isExpanded()) {
            setMeasuredDimension(widthMeasureSpec, getExpandedMeasuredHeight());
        } else if (isCollapsed()) {
            setMeasuredDimension(widthMeasureSpec, getTotalCollapseHeight());
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setCollapseHeight(int collapseHeight) {
        this.collapseHeight = collapseHeight;
        requestLayout();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        initScroller();
    }

    public void setOnExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setSchedulerListener(SchedulerItemListener schedulerListener) {
        this.schedulerListener = schedulerListener;
    }

    public void setSubTitle(String subtitle) {
        this.subtitle.setText(subtitle );
    }

    public void setTime(String time) {
        this.time.setText(time);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }
}
