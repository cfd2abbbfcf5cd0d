/*
 * A settings row that inflates its own child layout with a switch and a description line, reads
 * title and description from XML attributes, and forwards switch changes to one outside listener.
 * The switch shows the title as its text, and the description view is hidden when its text is
 * empty. setCheckedNotifying changes the switch either with or without that listener hearing about
 * it.
 */
package com.ralvadex.dm.lib.features.settings.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;

public class SettingLayout extends ConstraintLayout {

    private TextView descriptionView;
    private Switch toggle;

    /**
     * The single outside listener; while it is null, switch changes are dropped. It is read at
     * event time, so setting it after construction still takes effect.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public SettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflateViews(context);

        readAttributes(context, attrs);

        // The switch reports to this layout rather than to the caller, so the outside listener can
        // be swapped or cleared without touching the switch.
        toggle.setOnCheckedChangeListener((compoundButton, checked) -> dispatchCheckedChange(compoundButton, checked));
    }

    private void dispatchCheckedChange(CompoundButton compoundButton, boolean checked) {
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(compoundButton, checked);
        }
    }

    private void dispatchCheckedChangeAfterSet(CompoundButton compoundButton, boolean checked) {
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(compoundButton, checked);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read before recycle and applied afterwards; a missing description
            // comes back as null, which hides the description line.
            final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.settingLayout, 0, 0);
            String titleText = a.getString(StyleableIds.settingLayoutTitle);
            String descriptionText = a.getString(StyleableIds.settingLayoutDescription);
            a.recycle();

            setTitleText(titleText);
            setDescriptionText(descriptionText);
        }
    }

    private void inflateViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(LayoutIds.viewSettingLayout, this, true);
        }

        toggle = findViewById(ViewIds.settingSwitch);
        descriptionView = findViewById(ViewIds.settingDescription);
    }

    public void setCheckedNotifying(boolean checked, boolean notifyListeners) {
        // With notifying on, the switch calls its listener only if the checked state actually
        // changes.
        if (notifyListeners) {
            toggle.setChecked(checked);
        } else {
            // For a silent change the switch listener is removed around setChecked and put back
            // afterwards, so the outside listener is not told; the new lambda forwards the same
            // way as the first one.
            toggle.setOnCheckedChangeListener(null);

            toggle.setChecked(checked);

            toggle.setOnCheckedChangeListener((compoundButton, notifiedChecked) -> dispatchCheckedChangeAfterSet(compoundButton, notifiedChecked));
        }
    }

    public void setChecked(boolean checked) {
        setCheckedNotifying(checked, true);
    }

    public void setDescriptionText(String descriptionText) {
        // Both null and an empty string hide the line, and GONE also frees its space in the
        // layout.
        descriptionView.setVisibility(TextUtils.isEmpty(descriptionText) ? View.GONE : View.VISIBLE);
        descriptionView.setText(descriptionText);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setTitleText(String titleText) {
        toggle.setText(titleText);
    }

    /** The name the settings screen uses for setCheckedNotifying. */
    public void setToggleChecked(boolean checked, boolean notifyListeners) {
        setCheckedNotifying(checked, notifyListeners);
    }
}
