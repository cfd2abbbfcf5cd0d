/*
 * Overlay shown while a StartStopButtonView is being dragged. It holds a copy of the button and a
 * label with the current state's action title. After layout it records the copy's resting Y.
 * dragTo moves the copy upward toward Y 0, and isAtTop reports whether it got there.
 */
package com.ralvadex.dm.lib.commons.widget.startstop;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.LayoutIds;

import java.util.Map;

public class StartStopActionView
        extends FrameLayout {

    private final TextView labelView;
    private final StartStopButtonView toggleButton;

    private float startY; // initial Y position of toggleButton
    /**
     * Guards isAtTop so it cannot report true before startY is known.
     */
    private boolean laidOut = false;

    public StartStopActionView(Context context, StartStopButtonView toggleView) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.startStopActionView, this, true);


        // resolve child views
        labelView = findViewById(ViewIds.startStopActionLabel);
        toggleButton = findViewById(ViewIds.startStopActionButton);

        Map<StartStopState, StartStopStateResources> stateResources = toggleView.getStateResources();
        StartStopState buttonState = toggleView.getState();

        labelView.setText(stateResources.get(buttonState).actionTitle);
        // Resources are set before the state because setState reads the map. The map is the source
        // button's own object.
        toggleButton.setStateResources(stateResources);
        toggleButton.setState(buttonState);
    }

    public boolean isAtTop() {
        // Exact equality works because dragTo clamps newY to exactly 0.
        return laidOut && toggleButton.getY() == 0;
    }

    /**
     * dy is positive when the finger moves up. Example with startY 200: dy 150 gives 50, dy 250
     * gives 0, and dy -30 gives 230, which is clamped to 200.
     */
    public void dragTo(float dx, float dy) {
        float newY = startY - dy;

        if (newY < 0) {
            newY = 0;
        }
        if (newY > startY) {
            newY = startY;
        }

        toggleButton.setY(newY);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Initialise startY after layout pass
        startY = toggleButton.getY();
        laidOut = true;
    }

}
