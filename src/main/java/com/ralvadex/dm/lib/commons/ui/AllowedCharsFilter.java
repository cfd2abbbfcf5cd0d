/*
 * Keeps text input to a fixed character set: any insertion holding even one character outside
 * allowedChars is dropped whole, otherwise it is kept as typed.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class AllowedCharsFilter implements InputFilter {

    private final String allowedChars;

    public AllowedCharsFilter(String allowedChars) {
        this.allowedChars = allowedChars;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (Character character : source.toString().toCharArray()) {
            if (!allowedChars.contains(String.valueOf(character))) {
                // An empty replacement cancels the whole edit.
                return "";
            }
        }
        return null;
    }
}
