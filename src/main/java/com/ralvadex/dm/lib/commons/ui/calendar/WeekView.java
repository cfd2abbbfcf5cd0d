/*
 * Builds a header bar with a title text and left and right arrow images, inflated into this
 * FrameLayout when it is constructed. Callers set the title, attach click listeners to the arrows,
 * show or hide both arrows together, and enable each arrow separately with a matching enabled or
 * disabled drawable.
 */
package com.ralvadex.dm.lib.commons.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import logging.core.Logger;

import java.util.Objects;

public class WeekView extends FrameLayout {

    private TextView header;

    private ImageView leftControl;

    private ImageView rightControl;

    /**
     * Last visibility passed to setControlsVisibility, one of the View visibility constants;
     * starts as visible.
     */
    private int controlsVisibility = View.VISIBLE;

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    private void bindViews() {
        try {
            // Inflating with this view as the parent attaches the layout, so root is this frame
            // and the lookups search its new children; any exception, including a null inflater
            // caught by requireNonNull, is logged and not rethrown.
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Objects.requireNonNull(inflater);
            View root = inflater.inflate(LayoutIds.weekView, this);
            header = (TextView) root.findViewById(ViewIds.header);
            leftControl = (ImageView) root.findViewById(ViewIds.leftControl);
            rightControl = (ImageView) root.findViewById(ViewIds.rightControl);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public int getControlsVisibility() {
        return controlsVisibility;
    }

    /**
     * Returns whatever text the header currently shows, whether it was set here or by the layout.
     */
    public String getHeader() {
        return header.getText().toString();
    }

    public void setControlsVisibility(int visibility) {
        // Stored so that getControlsVisibility can report it; both arrows always share this value.
        controlsVisibility = visibility;
        leftControl.setVisibility(visibility);
        rightControl.setVisibility(visibility);
    }

    public void setHeaderText(String text) {
        header.setText(text);
    }

    public void setLeftControlEnabled(boolean enabled) {
        leftControl.setEnabled(enabled);
        // The drawable is swapped together with the enabled state so that the arrow's look matches
        // whether it responds to clicks; the right arrow works the same way.
        int leftControlRes = enabled ? DrawableRes.arrowLeftEnabled : DrawableRes.arrowLeftDisabled;
        leftControl.setImageResource(leftControlRes);
    }

    public void setOnLeftControlClicked(View.OnClickListener listener) {
        leftControl.setOnClickListener(listener);
    }

    public void setOnRightControlClicked(View.OnClickListener listener) {
        rightControl.setOnClickListener(listener);
    }

    public void setRightControlEnabled(boolean enabled) {
        rightControl.setEnabled(enabled);
        int rightControlRes = enabled ? DrawableRes.arrowRightEnabled : DrawableRes.arrowRightDisabled;
        rightControl.setImageResource(rightControlRes);
    }
}
