/*
 * Text field for a VIN that uppercases input, caps its length and keeps only the characters listed
 * in a string resource. It also shows or hides the soft keyboard as its combined visibility
 * changes.
 */
package com.ralvadex.dm.lib.features.cars.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.ui.AllowedCharsFilter;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;

/**
 * Input field that handles special requirements of VIN number.
 */
public class VinInputView extends AppCompatEditText {

    /**
     * Static and mutable, but read only in setupInput, so a change reaches only views built
     * afterwards.
     */
    public static int maxLength = 17;

    public VinInputView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setupInput();
    }

    private void setupInput() {
        // Filters run in array order, so AllCaps converts letters before AllowedCharsFilter sees
        // them.
        setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(maxLength),
                new AllowedCharsFilter(getResources().getString(StringRes.vin_allowed_characters)) });

        // The visible-password variation keeps the text readable while asking keyboards not to
        // offer suggestions.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    @Override
    public void onVisibilityAggregated(final boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible) {
            DisplayUtils.showKeyboard(this);
        } else {
            DisplayUtils.hideKeyboard(this);
        }
    }
}
