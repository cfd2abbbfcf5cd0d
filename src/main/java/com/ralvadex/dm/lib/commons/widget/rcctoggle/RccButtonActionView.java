/*
 * Builds the overlay shown while a RccButtonView is being dragged: a copy of the toggle button
 * plus an icon, title, subtitle and trailing icon, all taken from the source button's resources
 * for its current state. The constructor pins the overlay's container vertically with a
 * ConstraintSet edge the caller chooses. After each layout pass the view records the copy's start
 * X and a mirrored end X. dragTo slides the copy between those two bounds, and isAtEnd tells the
 * owning button whether a release counts as a completed action.
 */
package com.ralvadex.dm.lib.commons.widget.rcctoggle;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.LayoutIds;

import java.util.Map;

public class RccButtonActionView
        extends FrameLayout {

    // Child views
    private final RccButtonView toggleButton;
    /**
     * Must sit directly inside a ConstraintLayout, because the constructor casts both its layout
     * params and its parent to ConstraintLayout types.
     */
    private final ViewGroup container;
    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView leftIcon;
    private final ImageView trailingIcon;

    private float startX; // initial X position of toggleButton
    private float endX; // X position at end of drag
    private boolean atStart = true; // determines whether moves physical end or start of container
    /**
     * Stays false until the first layout pass, so isAtEnd cannot report true while startX and endX
     * are still zero.
     */
    private boolean laidOut = false;

    public RccButtonActionView(Context context, RccButtonView toggleView, int to, int topStart, int topEnd, int topMargin) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.rccButtonActionView, this, true);

        // resolve child views
        leftIcon = findViewById(ViewIds.rccActionLeftIcon);
        titleView = findViewById(ViewIds.rccActionTitle);
        container = findViewById(ViewIds.rccActionContainer);
        subtitleView = findViewById(ViewIds.rccActionSubtitle);
        toggleButton = findViewById(ViewIds.rccActionButton);
        trailingIcon = findViewById(ViewIds.rccActionTrailingIcon);

        Map<RccButtonState, RccStateResources> stateResources = toggleView.getStateResources();
        RccButtonState buttonState = toggleView.getState();

        // The map is set before the state because setState redraws from that map. setAction(true)
        // then redraws again with the action drawables. The copy keeps the source button's own map
        // object, not a copy of it.
        toggleButton.setStateResources(stateResources);
        toggleButton.setState(buttonState);
        toggleButton.setAction(true); // action

        // clear vertical margins, keep horizontal ones
        MarginLayoutParams containerLp = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        containerLp.setMargins(
                containerLp.leftMargin,
                0,
                containerLp.rightMargin,
                0
        );

        ConstraintLayout cl = (ConstraintLayout) container.getParent();

        // ConstraintSet edits a copy of the constraints: clone reads the parent's, connect adds
        // the container's vertical link, and applyTo writes them back. For example, the first
        // button passes (anchor, TOP, BOTTOM, m), which links the container's top to the anchor's
        // bottom with margin m.
        ConstraintSet cs = new ConstraintSet();
        cs.clone(cl);
        cs.connect(ViewIds.rccActionContainer, topStart, to, topEnd, topMargin);
        cs.applyTo(cl);

        // Each lookup needs an entry for the current state. A missing entry makes get return null,
        // and reading its field then throws.
        leftIcon.setImageResource(stateResources.get(buttonState).leftIconResId);
        titleView.setText(stateResources.get(buttonState).title);
        subtitleView.setText(stateResources.get(buttonState).subtitle);
        trailingIcon.setImageResource(stateResources.get(buttonState).trailingIconResId);

        if (!atStart) {
            LinearLayout.LayoutParams ivLp = (LinearLayout.LayoutParams) trailingIcon.getLayoutParams();
            ivLp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }
    }

    /**
     * Exact float equality works because dragTo clamps newX to exactly endX once the finger passes
     * that point.
     */
    public boolean isAtEnd() {
        return laidOut && toggleButton.getX() == endX;
    }

    /**
     * dx is the press X minus the current X, so moving the finger right makes dx negative and
     * moves the copy right. Example: with startX 8 and endX 244, a 100 px drag right gives newX
     * 108, and a 300 px drag gives 308, which is clamped to 244.
     */
    public void dragTo(float dx, float dy) {
        float newX = startX - dx;

        if (newX < startX) {
            newX = startX;
        }
        if (newX > endX) {
            newX = endX;
        }

        toggleButton.setX(newX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Initialise startX after layout pass
        startX = toggleButton.getX();
        // endX leaves the same gap on the far side as startX leaves on the near side. Example:
        // container width 300, startX 8 and button width 48 give endX 300 - 8 - 48 = 244.
        endX = container.getWidth() - startX - toggleButton.getWidth();

        if (!atStart) {
            toggleButton.setX(endX);
        }

        laidOut = true;
    }
}
