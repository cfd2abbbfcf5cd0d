/*
 * A row of PIN dots that shows how many digits have been entered and can flash an error or reset
 * look. The constructor loads four dot drawables from attributes, falling back to library
 * defaults, and inflates an empty container. setPinLength must run before any dots exist; until
 * then the dot list is empty and every drawing loop does nothing. setFilled records the count and
 * draws full dots, then empty ones. showErrorThen and showResetDots paint every dot, then post a
 * delayed step on a Handler that either calls back or redraws from the stored count.
 */
package com.ralvadex.dm.lib.features.auth.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class PinCodeRoundView extends RelativeLayout {

    /**
     * Last count given to setFilled. The delayed steps redraw from it, so a count set during an
     * error flash is what appears when the flash ends.
     */
    private int currentLength;

    private Drawable emptyDot;

    private Drawable errorDot;

    private Drawable fullDot;

    private Drawable resetDot;

    private ViewGroup dotContainer;

    private List<ImageView> dotViews;

    private Context context;

    public PinCodeRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinCodeRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDots(attrs, defStyleAttr);
    }

    /**
     * Without attributes, or in the editor, nothing is set up and dotViews stays null.
     */
    private void initDots(AttributeSet attrs, int defStyleAttr) {
        if (attrs == null || isInEditMode()) {
            return;
        }

        // Each drawable attribute is optional, and a null reading falls back to the matching
        // default resource.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.pinCodeRoundView, defStyleAttr, 0);
        emptyDot = ta.getDrawable(StyleableIds.pinCodeRoundViewEmptyDot);

        if (emptyDot == null) {
            emptyDot = getContext().getDrawable(DrawableRes.pinDotEmpty);
        }

        fullDot = ta.getDrawable(StyleableIds.pinCodeRoundViewFullDot);

        if (fullDot == null) {
            fullDot = getContext().getDrawable(DrawableRes.pinDotFull);
        }

        errorDot = ta.getDrawable(StyleableIds.pinCodeRoundViewErrorDot);

        if (errorDot == null) {
            errorDot = getContext().getDrawable(DrawableRes.pinDotError);
        }

        resetDot = ta.getDrawable(StyleableIds.pinCodeRoundViewResetDot);

        if (resetDot == null) {
            resetDot = getContext().getDrawable(DrawableRes.pinDotReset);
        }

        ta.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this view attaches the layout and returns this view, so the container
        // lookup searches the new children.
        PinCodeRoundView view = (PinCodeRoundView) inflater.inflate(LayoutIds.pinCodeRoundView, this);
        dotContainer = (ViewGroup) view.findViewById(ViewIds.pinCodeRoundContainer);

        // Starts empty; only setPinLength adds dots.
        dotViews = new ArrayList<>();
    }

    /**
     * With a callback, the dots keep whatever look they have until the callback acts; without one,
     * they return to the stored fill.
     */
    private void notifyFinished(DotsCallback dotsCallback) {
        if (dotsCallback != null) {
            dotsCallback.onFinished();
        } else {
            setFilled(currentLength);
        }
    }

    private void refresh() {
        setFilled(currentLength);
    }

    /**
     * Shows the error dots for 2000 ms, then redraws from currentLength. The count itself is not
     * reset.
     */
    public void clear() {
        showErrorDefault(null);
    }

    public void showErrorThen(long delay, DotsCallback dotsCallback) {
        for (int i = 0; i < dotViews.size(); i++) {
            dotViews.get(i).setImageDrawable(errorDot);
        }

        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(() -> notifyFinished(dotsCallback), delay);
    }

    public void showErrorDefault(DotsCallback dotsCallback) {
        showErrorThen(2000L, dotsCallback);
    }

    public int getCurrentLength() {
        return currentLength;
    }

    /**
     * Example: filledCount 2 with four dots gives full, full, empty, empty. A count above the dot
     * count fills every dot, and zero or a negative count fills none.
     */
    public void setFilled(int filledCount) {
        currentLength = filledCount;
        for (int i = 0; i < dotViews.size(); i++) {
            if (filledCount - 1 >= i) {
                dotViews.get(i).setImageDrawable(fullDot);
                continue;
            }
            dotViews.get(i).setImageDrawable(emptyDot);
        }
    }

    public void showResetDots(long delay) {
        for (int i = 0; i < dotViews.size(); i++) {
            dotViews.get(i).setImageDrawable(resetDot);
        }
        // After the delay, refresh draws the dots again from currentLength.
        new Handler().postDelayed( () -> refresh(), delay);
    }

    public interface DotsCallback {
        void onFinished();
    }

    /**
     * The new drawable is only stored here; dots already drawn change at the next setFilled or
     * refresh.
     */
    public void setEmptyDotDrawable(Drawable drawable) {
        emptyDot = drawable;
    }

    public void setFullDotDrawable(Drawable drawable) {
        fullDot = drawable;
    }

    public void setEmptyDotDrawable(int resId) {
        emptyDot = getContext().getDrawable(resId);
    }

    public void setFullDotDrawable(int resId) {
        fullDot = getContext().getDrawable(resId);
    }

    /**
     * Rebuilds the container with exactly pinLength dots, reusing earlier ImageViews for the first
     * positions and dropping any extras. Example: going from 4 to 6 keeps four and inflates two.
     */
    public void setPinLength(int pinLength) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        dotContainer.removeAllViews();

        List<ImageView> newDots = new ArrayList<>(pinLength);

        // Existing dot views are reused, missing ones are inflated
        for (int i = 0; i < pinLength; i++) {
            ImageView dot;

            if (i < dotViews.size()) {
                dot = dotViews.get(i);
            } else {
                // Inflated without attaching, so the single addView below is the only place each
                // dot joins the container.
                dot =  (ImageView) inflater.inflate(LayoutIds.pinCodeDot, dotContainer, false);
            }

            dotContainer.addView(dot);
            newDots.add(dot);
        }

        dotViews.clear();
        dotViews.addAll(newDots);

        // Every rebuild ends with all dots empty and the count at 0.
        setFilled(0);
    }
}
