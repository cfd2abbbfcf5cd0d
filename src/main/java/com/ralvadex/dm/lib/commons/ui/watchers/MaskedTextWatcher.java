package com.ralvadex.dm.lib.commons.ui.watchers;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * Formats a phone number while it is typed, with libphonenumber's as-you-type formatter for the
 * device's region. Formatting stops once the user types a separator of their own (or pastes text
 * holding one), and starts again when the field is emptied.
 */
public class MaskedTextWatcher implements TextWatcher {

    /**
     * Set while the watcher rewrites the text itself, so that change is not formatted again.
     */
    protected boolean selfChange = false;

    /**
     * Set when the user's own formatting is kept.
     */
    protected boolean skipFormatting;

    protected final CursorFormatter formatter;

    public MaskedTextWatcher() {
        this(Locale.getDefault().getCountry());
    }

    public MaskedTextWatcher(String regionCode) {
        formatter = new CursorFormatter(PhoneNumberUtil.getInstance().getAsYouTypeFormatter(regionCode));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (selfChange || skipFormatting) {
            return;
        }
        // A separator about to be deleted means the user edits the formatting by hand.
        if (count > 0 && shouldSkip(s, start, count)) {
            startSkipping();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (selfChange || skipFormatting) {
            return;
        }
        // A separator typed or pasted by the user.
        if (count > 0 && shouldSkip(s, start, count)) {
            startSkipping();
        }
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        if (skipFormatting) {
            skipFormatting = s.length() != 0;
            return;
        }
        if (selfChange) {
            return;
        }
        String formatted = formatText(s, Selection.getSelectionEnd(s));
        if (formatted != null) {
            int cursor = formatter.getCursorPosition();
            selfChange = true;
            s.replace(0, s.length(), formatted, 0, formatted.length());
            if (formatted.equals(s.toString())) {
                Selection.setSelection(s, cursor);
            }
            selfChange = false;
        }
    }

    /**
     * Runs every dialable character of the text through the formatter and returns its result, or
     * null for a text without any; the formatter remembers where the cursor (after the character
     * at cursor - 1) ends up.
     */
    protected String formatText(CharSequence s, int cursor) {
        int cursorIndex = cursor - 1;
        String formatted = null;
        formatter.clear();
        char lastNonSeparator = 0;
        boolean hasCursor = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (PhoneNumberUtils.isNonSeparator(c)) {
                if (lastNonSeparator != 0) {
                    formatted = formatter.input(lastNonSeparator, hasCursor);
                    hasCursor = false;
                }
                lastNonSeparator = c;
            }
            if (i == cursorIndex) {
                hasCursor = true;
            }
        }
        if (lastNonSeparator != 0) {
            formatted = formatter.input(lastNonSeparator, hasCursor);
        }
        return formatted;
    }

    protected void startSkipping() {
        skipFormatting = true;
        formatter.clear();
    }

    /**
     * Whether the changed part holds a separator (space, bracket, dash...).
     */
    protected boolean shouldSkip(CharSequence s, int start, int count) {
        for (int i = start; i < start + count; i++) {
            if (!PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The as-you-type formatter together with the cursor position it remembered.
     */
    protected static class CursorFormatter {
        private final AsYouTypeFormatter formatter;

        CursorFormatter(AsYouTypeFormatter formatter) {
            this.formatter = formatter;
        }

        String input(char c, boolean rememberPosition) {
            return rememberPosition ? formatter.inputDigitAndRememberPosition(c) : formatter.inputDigit(c);
        }

        void clear() {
            formatter.clear();
        }

        public int getCursorPosition() {
            return formatter.getRememberedPosition();
        }
    }
}
