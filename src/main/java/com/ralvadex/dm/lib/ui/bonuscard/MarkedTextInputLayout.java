/*
 * A TextInputLayout that inflates its own EditText and can mark its hint as required with a
 * coloured " *". The unmarked hint is stored, and setHint, setMarked, setText and the focus
 * listener all recompute from it where the hint appears. A marked hint sits inside the empty field
 * and moves to the floating label once there is text or, through the focus listener, focus.
 * Attributes are read during construction, and text-change callbacks go through a single
 * replaceable watcher.
 */
package com.ralvadex.dm.lib.ui.bonuscard;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.commons.ui.text.SimpleTextWatcher;
import com.google.android.material.textfield.TextInputLayout;

public class MarkedTextInputLayout extends TextInputLayout {
    /**
     * The hint as last passed in, without a marker, so the marker can be reapplied or dropped at
     * any time. Null means no hint.
     */
    private CharSequence hint;
    /**
     * The field from the inflated layout. All text, filter, input-type and hint changes for the
     * input go through it.
     */
    private EditText editText;
    private boolean marked;
    private int markColor;
    /**
     * Holds at most one watcher, so it can be removed without touching other listeners.
     */
    private TextWatcher textWatcher;

    public MarkedTextInputLayout(Context context) {
        this(context, null);
    }

    public MarkedTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkedTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation has to come before findViewById, and the field has to be found before
        // readAttributes, because its setText calls touch editText.
        LinearLayout.inflate(context, LayoutIds.view_marked_text_input, this);
        editText = findViewById(ViewIds.marked_input_field);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.MarkedTextInputLayout);
        readAttributes(typedArray);
        // The TypedArray is recycled only after readAttributes has finished reading it.
        typedArray.recycle();

        editText.setOnFocusChangeListener((view, focused) -> updateHintOnFocus(view, focused));
    }

    public void removeTextWatcher() {
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
            // Clearing the reference makes a second call do nothing.
            textWatcher = null;
        }
    }

    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    @Override
    public void setHint(CharSequence hint) {
        this.hint = hint;
        // Unlike the focus handler, this looks only at whether the field is empty, so a focused
        // but empty field gets the in-field hint until focus changes.
        if (marked && hint != null) {
            if (editText.getText().length() == 0) {
                editText.setHint(withMarker(hint));
                super.setHint(null);
            } else {
                editText.setHint(null);
                super.setHint(withMarker(hint));
            }
        } else {
            // When unmarked or null, the plain hint goes to the layout and the field's own hint is
            // left as it was.
            super.setHint(hint);
        }
    }

    public void setHint(int hintResId) {
        setHint(getContext().getString(hintResId));
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
        // Reapplying the stored hint makes the marker appear or disappear at once.
        setHint(hint);
    }

    public void setOnTextChangeListener(ValueConsumer<String> consumer) {
        // The previous watcher is removed first, so only the newest consumer receives changes.
        removeTextWatcher();
        textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Called after each edit with the field's full current text.
                consumer.accept(s.toString());
            }
        };
        editText.addTextChangedListener(textWatcher);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        // Setting text can change whether the field is empty, so the hint placement is recomputed.
        setHint(hint);
    }

    private int resolveColor(int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    // Appends a " *" marker drawn in the mark color.
    private SpannableString withMarker(CharSequence text) {
        // For example, "Card number" becomes "Card number *", and the span covers only the last
        // two characters, the space and the asterisk.
        SpannableString spannable = new SpannableString(text + " *");
        spannable.setSpan(new ForegroundColorSpan(markColor), spannable.length() - 2, spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void readAttributes(TypedArray typedArray) {
        // The defaults are unmarked, with the colour resolved from the required_mark resource.
        marked = typedArray.getBoolean(StyleableIds.MarkedTextInputLayout_marked, false);
        markColor = typedArray.getColor(StyleableIds.MarkedTextInputLayout_markColor, resolveColor(ColorIds.required_mark));

        // initialText is always applied, even when absent. text, when present, then replaces it.
        setText(typedArray.getString(StyleableIds.MarkedTextInputLayout_initialText));
        String text = typedArray.getString(StyleableIds.MarkedTextInputLayout_text);
        if (text != null) {
            setText(text);
        }
    }

    // Empty and unfocused: the marked hint sits inside the field; otherwise it becomes the floating label.
    private void updateHintOnFocus(View v, boolean focused) {
        // A null hint clears both the label and the in-field hint, whatever the marked state.
        if (hint == null) {
            super.setHint(null);
            editText.setHint(null);
            return;
        }

        if (!marked) {
            setHint(hint);
            return;
        }

        // For example, when marked, focused and empty, the label shows "hint *". When it is
        // unfocused and empty, the marked hint moves back inside the field.
        if (focused || editText.getText().length() > 0) {
            super.setHint(withMarker(hint));
            editText.setHint(null);
        } else {
            super.setHint(null);
            editText.setHint(withMarker(hint));
        }

    }
}
