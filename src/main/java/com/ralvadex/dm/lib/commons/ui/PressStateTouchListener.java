/*
 * Touch listener that, when the public pressed flag was set, ends the gesture on release by
 * clearing the flag and the view's pressed state and consuming the event. A press resets the flag,
 * and every other event goes to the view's own handling.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.view.MotionEvent;
import android.view.View;

public class PressStateTouchListener implements View.OnTouchListener{

    public boolean pressed;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && pressed) {
            pressed = false;
            v.setPressed(false);
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressed = false;
        }
        return v.onTouchEvent(event);
    }
}
