/*
 * An edit text for phone numbers that starts with a coloured country code the user cannot edit
 * away. setFormattedText and setFixedText rebuild the content: they detach the current watcher,
 * write the prefix (plus any number) with a colour span, put the cursor after the prefix, pass the
 * prefix length to the superclass, and attach a new watcher built from the new prefix. That
 * watcher, a MaskedTextWatcher subclass, restores the prefix when an edit reaches into it, applies
 * the mask formatting, and then forwards each callback to an optional external watcher. A new
 * watcher is needed each time because every watcher keeps its own copy of the prefix and colour.
 */
package com.ralvadex.dm.lib.features.auth.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.commons.ui.watchers.MaskedTextWatcher;

public class PhoneNumberWithFixedCountryEditText extends SelectionLimitEditText {

    /**
     * Zero until a setter runs, so the watcher made in the constructor gets colour 0 and an empty
     * prefix.
     */
    private int fixedColor;

    private String fixedText = "";

    /**
     * Optional watcher supplied by the caller. It is called after the internal handling, so it
     * sees text whose prefix is already restored and formatted.
     */
    private TextWatcher externalWatcher;

    private TextWatcher internalWatcher;

    public PhoneNumberWithFixedCountryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachWatcher();
    }

    /**
     * Copies the current fixedText and fixedColor into the new watcher. Later changes to these
     * fields need a new watcher.
     */
    private TextWatcher createWatcher() {
        return new FixedCountryWatcher(fixedText, fixedColor) {
            @Override
            public synchronized void afterTextChanged(Editable s) {
                // The internal handling runs first; only then does the external watcher get the
                // result.
                super.afterTextChanged(s);
                if (externalWatcher != null) {
                    externalWatcher.afterTextChanged(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                if (externalWatcher != null) {
                    externalWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (externalWatcher != null) {
                    externalWatcher.onTextChanged(s, start, before, count);
                }
            }
        };
    }

    private void attachWatcher() {
        internalWatcher = createWatcher();

        addTextChangedListener(internalWatcher);
    }

    public void setFormattedText(String countryCode, String formattedNumber) {
        this.fixedText = countryCode;
        fixedColor = getResources().getColor(ColorIds.phoneFixedText);

        // The watcher is detached while the text is replaced, so these setText calls are not
        // handled as user edits.
        removeTextChangedListener(internalWatcher);
        setText("");

        // Example: code "+1 " with number "234" gives "+1 234". The span covers characters 0 to 3,
        // and the cursor is placed at index 3, after the prefix.
        String baseText = String.format("%s%s", countryCode, formattedNumber);
        SpannableString normalText = new SpannableString(baseText);
        ForegroundColorSpan span = new ForegroundColorSpan(fixedColor);
        normalText.setSpan(span, 0, countryCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(normalText);
        setSelection(countryCode.length());

        setFixSize(countryCode.length());

        internalWatcher = createWatcher();

        addTextChangedListener(internalWatcher);
    }

    /** Shows the country's dial code as the fixed prefix, followed by the given number. */
    public void setCountry(String countryCode, String formattedNumber) {
        setFormattedText(countryCode, formattedNumber);
    }

    /**
     * Same steps as setFormattedText, but the whole text is the prefix, so both the span and the
     * cursor cover its full length.
     */
    public void setFixedText(String text) {
        this.fixedText = text;
        fixedColor = getResources().getColor(ColorIds.phoneFixedText);

        removeTextChangedListener(internalWatcher);
        setText("");

        SpannableString normalText = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(fixedColor);
        normalText.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(normalText);
        setSelection(text.length());

        setFixSize(text.length());

        internalWatcher = createWatcher();

        addTextChangedListener(internalWatcher);
    }

    public void setTextWatcher(TextWatcher watcher) {
        this.externalWatcher = watcher;
    }

    /**
     * skipFormatting, selfChange, formatter, formatText, shouldSkip and startSkipping come from
     * MaskedTextWatcher. selfChange is set around this watcher's own replace calls so that the
     * callbacks they trigger return at once.
     */
    class FixedCountryWatcher extends MaskedTextWatcher {
        private String fixedText;

        private ForegroundColorSpan fixedSpan;

        FixedCountryWatcher(String fixedText, int fixedColor) {
            super();

            this.fixedText = fixedText;
            fixedSpan = new ForegroundColorSpan(fixedColor);
        }

        @Override
        public synchronized void afterTextChanged(Editable s) {
            // While skipping, each change checks where the cursor ends. Skipping stops only when
            // the cursor sits exactly at the end of the prefix.
            if (skipFormatting) {
                int selectionEnd = Selection.getSelectionEnd(s);
                skipFormatting = selectionEnd != fixedText.length();
                return;
            }

            if (selfChange) {
                return;
            }

            // The cursor went into the fixed prefix: put the prefix back
            if (Selection.getSelectionEnd(s) <= fixedText.length() - 1) {
                selfChange = true;
                int selectionEnd = Selection.getSelectionEnd(s);
                s.replace(0, selectionEnd, fixedText, 0, fixedText.length());
                // The replace covered the old span range, so the colour span is set again over the
                // prefix.
                s.setSpan(fixedSpan, 0, fixedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                selfChange = false;
            }

            // A null result from formatText leaves the text as it is.
            String newText = formatText(s, Selection.getSelectionEnd(s));
            if (newText != null) {
                // The cursor position is read from the formatter before the replace, which fires
                // further callbacks.
                int index = formatter.getCursorPosition();
                selfChange = true;
                s.replace(0, s.length(), newText, 0, newText.length());
                s.setSpan(fixedSpan, 0, fixedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The cursor is moved only when the text now equals newText exactly.
                if (newText.equals(s.toString())) {
                    Selection.setSelection(s, index);
                }

                selfChange = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (selfChange || skipFormatting) {
                return;
            }

            // An edit that removes more characters than the prefix length may start skip mode, as
            // decided by shouldSkip. Formatting then pauses until the cursor returns to the end of
            // the prefix.
            if (count > fixedText.length() && shouldSkip(s, start, count)) {
                startSkipping();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (selfChange || skipFormatting) {
                return;
            }

            // Same check on the text after the change, where count is the number of characters
            // inserted.
            if (count > fixedText.length() && shouldSkip(s, start, count)) {
                startSkipping();
            }
        }
    }
}
