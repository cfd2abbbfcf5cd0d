/*
 * Round start/stop button that shows a coloured disc, an icon and a title for its state, plus a
 * spinner in LOADING. In START_ENGINE or STOP_ENGINE, a press adds a StartStopActionView overlay
 * to a container view in the hosting activity. Moves lift the overlay's button copy upward. A
 * release with the copy at the top sends a start or stop request to the listener, and every
 * release or cancel removes the overlay. The per-state resources map feeds both this button and
 * the overlay.
 */
package com.ralvadex.dm.lib.commons.widget.startstop;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.dm.lib.features.rcc.ui.factory.LabelFormatter;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.functional.ValueConsumer;

import java.util.HashMap;
import java.util.Map;

public class StartStopButtonView
        extends FrameLayout {

    /**
     * Only START_ENGINE and STOP_ENGINE let a press open the overlay.
     */
    private StartStopState state = StartStopState.NONE;
    private Map<StartStopState, StartStopStateResources> stateResources = new HashMap<>();
    /**
     * Id of the activity view that receives the overlay, read from the XML attribute. It stays 0
     * without attributes.
     */
    private int containerId;

    private float startY; // initial Y position of the drag
    /**
     * Generated once and given to each overlay, so MOVE and UP can find the overlay again by id.
     */
    private final int viewId;

    /**
     * Read only in setState, so a change shows on the next state change.
     */
    private int progressColorResId = ColorIds.progressDefault;

    private StartStopProgressView progressView;
    private TextView labelView;

    private ValueConsumer<StartStopEvent> eventListener;

    public StartStopButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewId = generateViewId();
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    StyleableIds.startStopButtonViewAttrs,
                    0, 0);

            // Recycled in finally, so the TypedArray is released even if reading throws.
            try {
                containerId = a.getResourceId(StyleableIds.startStopButtonViewContainerId, 0);
            } finally {
                a.recycle();
            }
        }

        progressView = new StartStopProgressView(getContext());
        ViewGroup.LayoutParams lpProgressView = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                 ViewGroup.LayoutParams.MATCH_PARENT);
        progressView.setLayoutParams(lpProgressView);

        // The label fills the button and centres white text over the progress view's drawing.
        labelView = new TextView(getContext());
        labelView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                   ViewGroup.LayoutParams.MATCH_PARENT));
        labelView.setGravity(Gravity.CENTER);
        labelView.setTextColor(Color.WHITE);

        // This text shows until the first state change, when setState replaces it with that
        // state's title.
        LabelFormatter format = new LabelFormatter(getContext());
        CharSequence titleSpannableStringBuilder = format.buildTitleSpan(true);
        labelView.setText(titleSpannableStringBuilder);

        // Add the progress view and the label above it
        addView(progressView);
        // Added after progressView, so the text draws on top.
        addView(labelView);

        progressView.setOnTouchListener((v, event) -> {
            return handleTouch(v, event);
        });

    }

    private boolean handleTouch(View view, MotionEvent event) {

        // Returning true claims the gesture at ACTION_DOWN, so this view also receives the MOVE
        // and UP events that follow.
        if (state == StartStopState.START_ENGINE || state == StartStopState.STOP_ENGINE) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                startY = event.getY();

                Activity activity = getActivity();
                ViewGroup viewGroup = activity.findViewById(containerId);

                if (viewGroup != null) {
                    // Unlike RccButtonView, the overlay needs no docking arguments, so any button
                    // id works here.
                    FrameLayout v = new StartStopActionView(this.getContext(), this);

                    v.setId(viewId);
                    viewGroup.addView(v);
                }

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                Activity activity = getActivity();
                ViewGroup viewGroup = activity.findViewById(containerId);

                if (viewGroup != null) {

                    StartStopActionView v = viewGroup.findViewById(viewId);
                    // Press Y minus current Y, so moving the finger up gives a positive dy that
                    // lifts the copy.
                    float dy = startY - event.getY();

                    v.dragTo(0, dy);
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {

                Activity activity = getActivity();
                ViewGroup viewGroup = activity.findViewById(containerId);

                if (viewGroup != null) {

                    StartStopActionView v = viewGroup.findViewById(viewId);

                    if (v != null) {

                        // Only a release with the copy at the top fires an event: REQUEST_START
                        // from START_ENGINE and REQUEST_STOP from STOP_ENGINE. A cancel only
                        // removes the overlay.
                        if (event.getAction() == MotionEvent.ACTION_UP && v.isAtTop()) {
                            if (eventListener != null) {

                                if (state == StartStopState.START_ENGINE) {
                                    eventListener.accept(StartStopEvent.REQUEST_START);
                                } else if (state == StartStopState.STOP_ENGINE) {
                                    eventListener.accept(StartStopEvent.REQUEST_STOP);
                                }
                            }
                        }

                        viewGroup.removeView(v);
                    }

                }

            }

            return true;
        }

        // Reached when the state left the draggable ones mid-gesture, for example after it became
        // LOADING. The earlier overlay is still cleaned up.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            removeActionView();
        }

        return false;
    }

    private void removeActionView() {
        Activity activity = getActivity();
        ViewGroup viewGroup = activity != null ? activity.findViewById(containerId) : null;
        if (viewGroup != null) {
            View v = viewGroup.findViewById(viewId);
            if (v != null) {
                viewGroup.removeView(v);
            }
        }
    }

    /**
     * Unwraps ContextWrapper base contexts until it reaches an Activity, or returns null.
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

    public void setProgressColorResId(int progressColorResId) {
        this.progressColorResId = progressColorResId;
    }

    public void setStartStopEventListener(ValueConsumer<StartStopEvent> eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Does nothing for the current state. Only LOADING turns the spinner on. The new state needs
     * an entry in stateResources, whose bgColor and iconDrawable are resource ids resolved here.
     */
    public void setState(StartStopState state) {

        if (this.state != state) {
            this.state = state;

            if (state == StartStopState.LOADING) {
                progressView.setProgress(true);
            } else {
                progressView.setProgress(false);
            }

            StartStopStateResources resources = stateResources.get(state);

            progressView.setButtonBackgroundColor(getResources().getColor(resources.bgColor));
            progressView.setButtonProgressColor(getResources().getColor(progressColorResId));
            progressView.setButtonDrawable(getContext().getDrawable(resources.iconDrawable));
            labelView.setText(resources.title);

            invalidate();
        }
    }

    public StartStopState getState() {
        return state;
    }

    public void putStateResource(StartStopState state, StartStopStateResources stateResources) {
        this.stateResources.put(state, stateResources);
    }

    /**
     * Keeps the given map itself, so later puts write into it; it does not redraw.
     */
    public void setStateResources(Map<StartStopState, StartStopStateResources> stateResources) {
        this.stateResources = stateResources;
    }

    /**
     * Returns the live map, which StartStopActionView hands to its button copy.
     */
    public Map<StartStopState, StartStopStateResources> getStateResources() {
        return stateResources;
    }
}
