/*
 * A setting row that animates its own height between a collapsed strip and the full height of its
 * children, with a title, description and switch inflated from a fixed layout. Construction reads
 * attributes, creates the Scroller and binds the inner views. expand and collapse mark the status
 * MOVING and start the Scroller. expandRunnable then writes each frame's height into the layout
 * params, and when the scroll ends its final height decides EXPANDED or COLLAPSED and notifies the
 * expand listener. onMeasure records the children's full height per orientation only while at
 * rest, and both transitions set the switch to match with its listener detached.
 */
package com.ralvadex.dm.lib.features.settings.ui.settingExpandable;

import com.ralvadex.dm.lib.features.settings.ui.SettingLayout;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;

public class SettingExpandableLayout extends FrameLayout {
    /**
     * Zero or less means getTotalCollapseHeight derives the collapsed height from the collapse
     * view's offset instead.
     */
    private int collapseHeight;
    /**
     * Expanded heights are kept per orientation, and -1 means that orientation has not been
     * measured yet.
     */
    private int portraitHeight = -1;
    private int landscapeHeight = -1;
    private Scroller scroller;
    private int duration;
    private Interpolator interpolator;
    /**
     * Drives both measuring and the guards in expand and collapse. MOVING blocks new transitions
     * until expandRunnable finishes.
     */
    private ExpandStatus status = ExpandStatus.COLLAPSED;
    private ExpandListener expandListener;
    private ExpandCallback checkedListener;

    private View collapseView;
    private TextView titleView;
    private TextView descriptionView;
    private SwitchCompat toggleSwitch;

    private String titleText;
    private String descriptionText;

    /**
     * Shared by all instances and used whenever no interpolator has been set.
     */
    private static final Interpolator defaultInterpolator = new AccelerateDecelerateInterpolator();

    private Runnable expandRunnable = new Runnable() {
        @Override
        public void run() {
            // Each frame copies the Scroller's current Y into the layout height and reposts
            // itself. Because the status is MOVING, onMeasure keeps that height as given.
            if (scroller.computeScrollOffset()) {
                getLayoutParams().height = scroller.getCurrY();
                requestLayout();
                post(this);
            } else {
                // The end state depends on where the scroll stopped: exactly the collapse height
                // means collapsed, and any other position means expanded.
                if (scroller.getCurrY() == getTotalCollapseHeight()) {
                    status = ExpandStatus.COLLAPSED;
                    notifyCollapsed();
                } else {
                    status = ExpandStatus.EXPANDED;
                    notifyExpanded();
                }
                // Measured again at rest: while moving, onMeasure leaves the children unmeasured.
                requestLayout();
            }
        }
    };

    public SettingExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs, 0, 0);
    }

    private int getAnimateDuration() {
        // Falls back to 200 ms when no positive duration was given.
        return duration <= 0 ? 200 : duration;
    }

    /***
     * The height measured totally of items when it is expanded.
     */
    private int getExpandedMeasuredHeight() {
        return isPortrait() ? portraitHeight : landscapeHeight;
    }

    /**
     * An explicit collapseHeight wins. Otherwise the collapse layout's top offset within this view
     * is used, or 0 if that layout is absent.
     */
    private int getTotalCollapseHeight() {
        if (collapseHeight > 0) {
            return collapseHeight;
        }

        final View collapseLayout = findViewById(ViewIds.setting_collapse_layout);

        if (collapseLayout == null) {
            return 0;
        }

        return computeTopOffset(collapseLayout);
    }

    /**
     * Measures each child with a height spec of 0 (unspecified, no limit) and keeps the tallest,
     * since FrameLayout children overlap.
     */
    private int measureChildrenHeight(int widthMeasureSpec) {
        int totalHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, 0);

            totalHeight = Math.max(totalHeight, child.getMeasuredHeight());

            // The collapse view defines the collapse height
            if (child.getId() == collapseView.getId()) {
                // When the collapse view is reached, the running maximum so far becomes both the
                // collapse height and the top padding of SettingLayout children. Taller children
                // measured later therefore don't affect it.
                applyCollapseHeight(totalHeight);
            }
        }

        return totalHeight;
    }

    /**
     * Adds getTop values up the parent chain until reaching a view whose parent is this layout,
     * giving the distance from this layout's top. For example, tops of 8 and 20 give 28.
     */
    private int computeTopOffset(View currentView) {
        if (currentView == null) {
            return 0;
        }

        // If the parent is this layout
        if (currentView.getParent().equals(this)) {
            return currentView.getTop();
        } else {
            return currentView.getTop() + computeTopOffset((View) currentView.getParent());
        }
    }

    private void initAttributes(Context context,
                                AttributeSet attrs,
                                int defStyleAttr,
                                int defStyleRes) {

        // The Scroller is created even without attributes, but the inner layout is only inflated
        // and bound when attributes exist.
        createScroller();
        if (attrs == null) {
            return;
        }

        final TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.SettingExpandableLayout, defStyleAttr,
                defStyleRes);

        // The dimension in pixels is truncated to a whole number.
        collapseHeight = (int) a.getDimension(StyleableIds.SettingExpandableLayout_collapseHeight, 0.0F);
        duration = a.getInteger(StyleableIds.SettingExpandableLayout_duration, 0);
        // The initial status comes straight from the attribute, with no animation.
        status = a.getBoolean(StyleableIds.SettingExpandableLayout_expanded, false) ?
                ExpandStatus.EXPANDED : ExpandStatus.COLLAPSED;
        titleText = a.getString(StyleableIds.SettingExpandableLayout_title);
        descriptionText = a.getString(StyleableIds.SettingExpandableLayout_description);

        a.recycle();

        // Inflate the inner layout
        inflate(getContext(), LayoutIds.layout_setting_expandable, this);
        bindViews();
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void onToggleChecked(CompoundButton buttonView, boolean isChecked) {
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(this, isChecked);
        }
    }

    /**
     * Installed by setToggleChecked after a silent change. Like onToggleChecked, it forwards the
     * new state to checkedListener.
     */
    private void onToggleCheckedInternal(CompoundButton buttonView, boolean isChecked) {
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(this, isChecked);
        }
    }

    private void setExpandedMeasuredHeight(int height) {
        if (isPortrait()) {
            portraitHeight = height;
        } else {
            landscapeHeight = height;
        }
    }

    private void setInnerSettingLayoutPaddingTop(int paddingTop) {
        for (int i = 0; i < getChildCount(); i++) {
            final View view = getChildAt(i);

            if (view instanceof SettingLayout) {
                // Sets only the top padding, so any left, right or bottom padding on these
                // children becomes 0.
                view.setPadding(0, paddingTop, 0, 0);
            }
        }
    }

    private void applyCollapseHeight(int collapseHeight) {
        setCollapseHeight(collapseHeight);
        setInnerSettingLayoutPaddingTop(collapseHeight);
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

    /**
     * Rebuilt whenever the interpolator changes, because a Scroller receives its interpolator only
     * at construction.
     */
    private void createScroller() {
        Interpolator interpolator = this.interpolator != null ?
                this.interpolator : defaultInterpolator;

        scroller = new Scroller(getContext(), interpolator);
    }

    /***
     * Collapse the view with animation.
     */
    public void collapse() {
        collapseWithAnimation(true);
    }

    /***
     * Collapse with animation or not.
     */
    public void collapseWithAnimation(boolean withAnimation) {
        // Returns when already collapsed or mid-transition, which also leaves the switch
        // untouched.
        if (isCollapsed() || isMoving()) {
            return;
        }

        status = ExpandStatus.MOVING;

        final int duration = withAnimation ? getAnimateDuration() : 0;
        final int startY = getExpandedMeasuredHeight();
        // Scrolls from the stored expanded height down to the collapse height: for example, 300
        // down to 80 gives a distance of -220.
        final int distanceY = -(startY - getTotalCollapseHeight());

        scroller.startScroll(0, startY, 0, distanceY, duration);

        if (withAnimation) {
            post(expandRunnable);
        } else {
            // Without animation, the first frame runs immediately instead of being posted.
            expandRunnable.run();
        }

        // Unchecks the switch with its listener detached, so the change itself fires no checked
        // callback.
        setToggleChecked(false, false);
    }

    public int getCollapseHight() {
        return collapseHeight;
    }

    /***
     * Gets the description to the setting.
     */
    public String getDescription() {
        return descriptionView.getText().toString();
    }

    public int getDuration() {
        return duration;
    }

    public ExpandStatus getStatus() {
        return status;
    }

    /***
     * Gets the title of the setting.
     */
    public String getTitle() {
        return titleView.getText().toString();
    }

    /***
     * Gets the toggle value the the setting.
     */
    public boolean getToggle() {
        return toggleSwitch.isChecked();
    }

    public void expand() {
        expandWithAnimation(true);
    }

    public void expandWithAnimation(boolean withAnimation) {
        if (isExpanded() || isMoving()) {
            return;
        }

        status = ExpandStatus.MOVING;

        final int duration = withAnimation ? getAnimateDuration() : 0;
        final int startY = getTotalCollapseHeight();
        // Grows from the collapse height to the expanded height stored for the current
        // orientation: for example, 80 up to 300 gives a distance of 220.
        final int distanceY = getExpandedMeasuredHeight() - startY;

        scroller.startScroll(0, startY, 0, distanceY, duration);

        if (withAnimation) {
            post(expandRunnable);
        } else {
            // Run right now
            expandRunnable.run();
        }

        // Checks the switch silently to mirror the expanded state.
        setToggleChecked(true, false);
    }

    public boolean isCollapsed() {
        return status != null && status.equals(ExpandStatus.COLLAPSED);
    }

    public boolean isExpanded() {
        return status != null && status.equals(ExpandStatus.EXPANDED);
    }

    public boolean isMoving() {
        return status != null && status.equals(ExpandStatus.MOVING);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured and the expanded height recorded only at rest. During a
        // transition, the parent-supplied height spec, which follows the layout params set by the
        // runnable, is passed through.
        if (!isMoving()) {
            final int totalHeight = measureChildrenHeight(widthMeasureSpec);

            setExpandedMeasuredHeight(totalHeight);
        }

        if (isExpanded()) {
            setMeasuredDimension(widthMeasureSpec, getExpandedMeasuredHeight());
        } else if (isCollapsed()) {
            setMeasuredDimension(widthMeasureSpec, getTotalCollapseHeight());
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setCheckedListener(ExpandCallback listener) {
        checkedListener = listener;
    }

    /**
     * Measuring also calls this with the height derived from the collapse view. requestLayout
     * makes the new height take effect.
     */
    public void setCollapseHeight(int collapseHeight) {
        this.collapseHeight = collapseHeight;

        requestLayout();
    }

    /***
     * Sets the description to the setting.
     *
     * @param description The description text.
     */
    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Takes effect on the next transition through a new Scroller.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;

        createScroller();
    }

    public void setOnExpandListener(ExpandListener listener) {
        expandListener = listener;
    }

    /***
     * Sets the title to the setting.
     *
     * @param title The title of new value.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /***
     * Sets if the toggle is CHECKED or NOT
     */
    public void setToggle(boolean toggleValue) {
        setToggleChecked(toggleValue, true);
    }

    public enum ExpandStatus {
        EXPANDED, COLLAPSED, MOVING
    }

    /**
     * Looks up views inside the inflated inner layout, so it must run after inflation. Missing
     * title or description attributes become empty text.
     */
    public void bindViews() {
        collapseView = findViewById(ViewIds.setting_collapse_layout);
        titleView = (TextView) findViewById(ViewIds.setting_title);
        descriptionView = (TextView) findViewById(ViewIds.setting_description);
        toggleSwitch = (SwitchCompat) findViewById(ViewIds.setting_toggle);

        setTitle(titleText == null ? "" : titleText);
        setDescription(descriptionText == null ? "" : descriptionText);

        toggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    onToggleChecked(buttonView, isChecked);
                }
        );
    }

    /**
     * When isDoAction is true, the switch's current listener fires as usual. When false, the
     * listener is removed during setChecked so no callback runs, and then a listener forwarding to
     * onToggleCheckedInternal replaces the one installed by bindViews.
     */
    public void setToggleChecked(boolean toggleValue, boolean isDoAction) {
        if (isDoAction) {
            toggleSwitch.setChecked(toggleValue);
        } else {
            toggleSwitch.setOnCheckedChangeListener(null);
            toggleSwitch.setChecked(toggleValue);
            toggleSwitch.setOnCheckedChangeListener((v, action) -> {
                        onToggleCheckedInternal(v, action);
                    }
            );
        }
    }
}
