/*
 * Builds a horizontal row from an inflated CheckBox and title TextView and exposes it as one
 * Checkable. Its own checked field is the source of truth and is mirrored into the inner CheckBox.
 * Clicks on the row and on the box both toggle that state. The listener is handed the inner
 * CheckBox, which also receives any tag set on the row. The initial title and checked state come
 * from XML attributes.
 */
package com.ralvadex.dm.lib.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;

import timber.log.Timber;

public class VanillaCheckbox extends LinearLayout implements Checkable {

    private CheckBox checkBox;
    private TextView titleView;
    /**
     * Starts false, so a checked attribute of false at inflation changes nothing.
     */
    private boolean checked;

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public VanillaCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        inflate(getContext(), LayoutIds.vanillaCheckbox, this);
        checkBox = findViewById(ViewIds.vanillaCheckboxCheck);
        titleView = findViewById(ViewIds.vanillaCheckboxTitle);

        // When there are no attributes, the defaults stay in place. Errors while reading them are
        // logged instead of thrown, and the finally block recycles the TypedArray in both cases.
        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, StyleableIds.vanillaCheckbox, 0, 0);

            try {
                setTitle(typedArray.getString(StyleableIds.vanillaCheckboxTitle));
                // No listener can be registered yet while the constructor runs, so this call
                // updates the views without sending an event.
                setChecked(typedArray.getBoolean(StyleableIds.vanillaCheckboxChecked, false));
            } catch (Exception e) {
                Timber.e(e);
            } finally {
                typedArray.recycle();
            }
        }

        setOrientation(HORIZONTAL);
        setOnClickListener(this::onRootClick);
        // A CheckBox flips its own state on click before its click listener runs. toggle then sets
        // it to the same new value from the wrapper's field, which keeps both in step.
        checkBox.setOnClickListener(this::onCheckBoxClick);
    }

    private void onRootClick(View v) {
        toggle();
    }

    private void onCheckBoxClick(View v) {
        toggle();
    }

    /**
     * Does nothing when the state is unchanged, so repeated calls send no duplicate events.
     * Passing sendEvent false updates the views without notifying the listener.
     */
    public void setCheckedState(boolean checked, boolean sendEvent) {
        if (checked != this.checked) {
            this.checked = checked;
            checkBox.setChecked(this.checked);
            if (onCheckedChangeListener != null && sendEvent) {
                onCheckedChangeListener.onCheckedChanged(checkBox, this.checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        setCheckedState(checked, true);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    /**
     * Forwards the tag to the inner CheckBox instead of storing it on this layout, so a listener
     * can read it from the button it receives.
     */
    @Override
    public void setTag(Object tag) {
        checkBox.setTag(tag);
    }

    public void setTitle(int stringResId) {
        titleView.setText(stringResId);
    }

    @Override
    public void toggle() {
        setCheckedState(!checked, true);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
