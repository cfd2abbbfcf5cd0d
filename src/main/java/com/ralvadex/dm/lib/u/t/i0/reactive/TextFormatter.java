package com.ralvadex.dm.lib.u.t.i0.reactive;

import android.widget.TextView;

import com.ralvadex.dm.lib.ArrayRes;

/**
 * Text for the values a profile binding shows.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /**
     * The gender flag as the option text the gender picker offers for it: true is the first option
     * (the picker stores "first option picked" as true), false the second. No flag gives no text.
     */
    public static String formatBoolean(TextView view, Boolean value) {
        if (value == null) {
            return null;
        }
        String[] options = view.getResources().getStringArray(ArrayRes.profile_gender_options);
        return value ? options[0] : options[1];
    }
}
