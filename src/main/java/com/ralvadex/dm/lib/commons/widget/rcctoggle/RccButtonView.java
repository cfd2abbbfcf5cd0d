/*
 * Round toggle button that draws a background and icon for its current state, with a spinner in
 * both loading states. In ON or OFF, a press adds a RccButtonActionView overlay to a container
 * view in the hosting activity. Later moves slide the overlay's button copy sideways. A release
 * with the copy at the far end sends a request event to the listener, and every release or cancel
 * removes the overlay. All drawing reads the per-state resources map, and the action flag picks
 * the action variants of background and icon.
 */
package com.ralvadex.dm.lib.commons.widget.rcctoggle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.functional.ValueConsumer;

import java.util.HashMap;
import java.util.Map;

public class RccButtonView
        extends FrameLayout {

    /**
     * Touches only drive the overlay in ON or OFF, so a button left at NONE ignores drags.
     */
    private RccButtonState state = RccButtonState.NONE;
    /**
     * setStateResources(Map) replaces this by reference, so puts made after that call write into
     * the caller's map.
     */
    private Map<RccButtonState, RccStateResources> stateResources = new HashMap<>();
    /**
     * Id of the view in the hosting activity that receives the overlay, read from the XML
     * attribute. It stays 0 when no attributes are given.
     */
    private int containerId;

    /**
     * Press coordinates inside progressView, subtracted from later MOVE positions to get the drag
     * distance.
     */
    private float downX;
    private float downY;
    /**
     * Generated once per button and given to each overlay it creates, so MOVE and UP can find that
     * overlay in the container by id.
     */
    private final int viewId;

    /**
     * Read only inside updateView, so a new value shows on the next state or action change.
     */
    private int progressColorResId = ColorIds.progressDefault;

    /**
     * When true, updateView takes the action background and icon from the state resources instead
     * of the plain ones.
     */
    private boolean action;

    private RccProgressView progressView;
    private AppCompatImageView imageView;

    private ValueConsumer<RccButtonEvent> eventListener;

    public RccButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewId = generateViewId();
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    StyleableIds.rccButtonViewAttrs,
                    0, 0);

            // The TypedArray is recycled in finally, so it is released even if reading the
            // attribute throws.
            try {
                containerId = a.getResourceId(StyleableIds.rccButtonViewContainerId, 0);
            } finally {
                a.recycle();
            }
        }

        progressView = new RccProgressView(getContext());

        LayoutParams lpProgressView = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressView.setLayoutParams(lpProgressView);

        imageView = new AppCompatImageView(getContext());

        // The icon gets a fixed square size from a dimension resource and is centred, while
        // progressView fills the whole button.
        LayoutParams lpImageView = new LayoutParams((int) getResources().getDimension(DimenIds.rccButtonIconSize), (int) getResources().getDimension(DimenIds.rccButtonIconSize));
        lpImageView.gravity = Gravity.CENTER;
        imageView.setLayoutParams(lpImageView);

        // The image view is added second, so it draws above the progress view.
        addView(progressView);
        addView(imageView);

        // The listener sits on progressView because that view fills the button and so receives
        // touches anywhere inside it.
        progressView.setOnTouchListener((v, event) -> {
            return handleTouch(v, event);
        });
    }

    private boolean handleTouch(View view, MotionEvent event) {

        // Returning true consumes the gesture. Android needs this at ACTION_DOWN for the same view
        // to receive the MOVE and UP events that follow.
        if (state == RccButtonState.ON || state == RccButtonState.OFF) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                downX = event.getX();
                downY = event.getY();

                Activity activity = getActivity();
                ViewGroup vg = activity.findViewById(containerId);

                if (vg != null) {

                    FrameLayout v;

                    int startMargin = getResources().getDimensionPixelOffset(DimenIds.rccActionViewOffset);
                    int endMargin = getResources().getDimensionPixelOffset(DimenIds.rccActionViewOffsetInset);
                    // The overlay's vertical margin is the difference of two dimensions; for
                    // example, 24 px and 8 px give a 16 px margin.
                    int topMargin = startMargin - endMargin;

                    // The button's own id picks where the overlay docks. The first button hangs
                    // the overlay's top below the anchor view, and the second aligns the overlay's
                    // bottom with the parent's bottom. Any other id throws when a press starts in
                    // ON or OFF and the container is found.
                    if (getId() == ViewIds.rccFirstButton) {

                        v = new RccButtonActionView(
                                getContext(),
                                this,
                                ViewIds.rccActionAnchor,
                                ConstraintSet.TOP,
                                ConstraintSet.BOTTOM,
                                topMargin);

                    } else if (getId() == ViewIds.rccSecondButton) {

                        v = new RccButtonActionView(
                                getContext(),
                                this,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.BOTTOM,
                                ConstraintSet.BOTTOM,
                                topMargin);

                    } else {
                        throw new IllegalArgumentException("This RccButtonView couldn't use to inflate RccButtonActionView");
                    }

                    // The shared viewId lets later MOVE and UP events look this overlay up again.
                    v.setId(viewId);

                    vg.addView(v);
                }

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                Activity activity = getActivity();
                ViewGroup vg = activity.findViewById(containerId);

                if (vg != null) {

                    RccButtonActionView v = vg.findViewById(viewId);
                    // Distance is press minus current position, so a rightward move gives a
                    // negative dx, which dragTo turns into a rightward slide.
                    float dx = downX - event.getX();
                    float dy = downY - event.getY();
                    v.dragTo(dx, dy);
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                Activity activity = getActivity();
                ViewGroup viewGroup = activity.findViewById(containerId);

                if (viewGroup != null) {

                    RccButtonActionView v = viewGroup.findViewById(viewId);

                    if (v != null) {

                        // Only a release, not a cancel, with the copy clamped at the far end fires
                        // an event: REQUEST_ON from ON and REQUEST_OFF from OFF. Nothing is sent
                        // when no listener is set.
                        if (event.getAction() == MotionEvent.ACTION_UP && v.isAtEnd()) {
                            if (eventListener != null) {
                                if (state == RccButtonState.ON) {
                                    eventListener.accept(RccButtonEvent.REQUEST_ON);
                                } else if (state == RccButtonState.OFF) {
                                    eventListener.accept(RccButtonEvent.REQUEST_OFF);
                                }
                            }
                        }

                        // Removed on every ACTION_UP or ACTION_CANCEL so the next press starts with a fresh
                        // overlay.
                        viewGroup.removeView(v);
                    }

                }

            }

            return true;
        }

        // Reached when the state is not ON or OFF, for example after it changed to a loading state
        // mid-drag. The overlay from the earlier press is still removed on release.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            removeActionView();
        }

        return false;
    }

    /**
     * Unlike handleTouch, this does nothing when there is no activity, no container or no overlay.
     */
    private void removeActionView() {
        Activity activity = getActivity();
        ViewGroup vg = activity != null ? activity.findViewById(containerId) : null;
        if (vg != null) {
            View v = vg.findViewById(viewId);
            if (v != null) {
                vg.removeView(v);
            }
        }
    }

    /**
     * Both loading states turn the spinner on, and any other state turns it off. The state needs
     * an entry in stateResources; otherwise the lookup returns null and reading its fields throws.
     */
    private void updateView(RccButtonState state, boolean action) {

        boolean progress;

        if (state == RccButtonState.ON_LOADING || state == RccButtonState.OFF_LOADING) {
            progress = true;
        } else {
            progress = false;
        }

        progressView.setProgress(progress);

        RccStateResources resources = stateResources.get(state);

        progressView.setButtonProgressColor(getResources().getColor(progressColorResId));

        if (action) {

            progressView.setButtonBackgroundDrawable(getContext().getDrawable(resources.actionBackgroundResId));
            imageView.setImageResource(resources.actionIconResId);

        } else {

            progressView.setButtonBackgroundDrawable(getContext().getDrawable(resources.backgroundResId));
            imageView.setImageResource(resources.iconResId);
        }

        invalidate();
    }

    /**
     * Follows the chain of ContextWrapper base contexts until it finds an Activity, because a
     * view's context can be a wrapper around it. Returns null if the chain ends without one.
     */
    private Activity getActivity() {

        Context context = getContext();

        while (context instanceof ContextWrapper) {

            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    /**
     * Always redraws, even when the flag is unchanged, unlike setState.
     */
    public void setAction(boolean action) {
        this.action = action;
        updateView(state, action);
    }

    public void setProgressColorResId(int progressColorResId) {
        this.progressColorResId = progressColorResId;
    }

    public void setRccButtonEventListener(ValueConsumer<RccButtonEvent> eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Setting the current state again does nothing, so resources changed for that state are not
     * shown until the state changes.
     */
    public void setState(RccButtonState state) {

        if (this.state != state) {
            this.state = state;
            updateView(state, action);
        }
    }

    public RccButtonState getState() {
        return state;
    }

    /**
     * Writes into whichever map is current, which may be one passed in through
     * setStateResources(Map).
     */
    public void putStateResource(RccButtonState state, RccStateResources stateResources) {
        this.stateResources.put(state, stateResources);
    }

    /** The same as putStateResource: sets what the button shows in one state. */
    public void setStateResources(RccButtonState state, RccStateResources stateResources) {
        putStateResource(state, stateResources);
    }

    /**
     * Keeps the given map itself and does not redraw.
     */
    public void setStateResources(Map<RccButtonState, RccStateResources> stateResources) {
        this.stateResources = stateResources;
    }

    /**
     * Returns the live map. RccButtonActionView passes it to its button copy, so both buttons read
     * the same entries.
     */
    public Map<RccButtonState, RccStateResources> getStateResources() {
        return stateResources;
    }
}
