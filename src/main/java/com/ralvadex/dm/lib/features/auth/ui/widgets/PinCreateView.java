/*
 * Drives PIN creation from one edit text: its first four characters are the PIN, the next four the
 * confirmation, and each half has its own PinCodeRoundView row. bindViews inflates the layout at
 * construction, but nothing is wired until reset runs. reset sizes both rows to four, hides the
 * confirmation row, hint and backspace buttons, clears the text, shows the keyboard, and attaches
 * the text watcher and click handlers. The watcher redraws the rows and buttons on every change.
 * At eight characters it compares the halves: a match reports the PIN through the callback, and a
 * mismatch clears everything and calls onReset.
 */
package com.ralvadex.dm.lib.features.auth.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatEditText;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.text.SimpleTextWatcher;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;

public class PinCreateView extends FrameLayout {
    private PinCodeRoundView pinDisplay;

    private AppCompatEditText editText;

    private AppCompatImageView backspaceButton;

    private PinCodeRoundView confirmDisplay;

    private AppCompatImageView backspaceAltButton;

    private TextView hintText;

    private CreateCallback callback;

    /**
     * Kept so that a repeated reset can remove the previous watcher before adding a new one;
     * otherwise watchers would pile up.
     */
    private SimpleTextWatcher textWatcher;

    public PinCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    private void bindViews() {
        if (isInEditMode()) {
            return;
        }

        View v = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.pinCreateView, this, true);
        pinDisplay = (PinCodeRoundView) v.findViewById(ViewIds.pinCodeRoundView);
        editText = (AppCompatEditText) v.findViewById(ViewIds.pinEditText);
        backspaceButton = (AppCompatImageView) v.findViewById(ViewIds.pinBackspace);
        confirmDisplay = (PinCodeRoundView) v.findViewById(ViewIds.confirmPinCodeRoundView);
        backspaceAltButton = (AppCompatImageView) v.findViewById(ViewIds.confirmPinBackspace);
        hintText = (TextView) v.findViewById(ViewIds.confirmPinHint);
    }

    /**
     * Both backspace buttons do the same thing. The watcher decides which one is visible.
     */
    private void onBackspaceClick(View view) {
        deleteLast();
    }

    private void onBackspaceAltClick(View view) {
        deleteLast();
    }

    public void clearText() {
        editText.getText().clear();
    }

    public void reset() {
        pinDisplay.setPinLength(4);
        pinDisplay.setFilled(0);
        confirmDisplay.setPinLength(4);
        confirmDisplay.setFilled(0);
        backspaceButton.setVisibility(View.GONE);
        backspaceAltButton.setVisibility(View.GONE);
        confirmDisplay.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        // The text is cleared before the old watcher is removed, so an earlier watcher still sees
        // this change.
        editText.setText("");
        editText.requestFocus();
        DisplayUtils.showKeyboardDelayed(editText);
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
        editText.addTextChangedListener(textWatcher = new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // The first four digits are the PIN, the next four its confirmation
                String value = s.toString();
                int length = value.length();
                // Example: six characters give a full PIN row and two confirmation dots.
                if (length >= 0 && length <= 4) {
                    pinDisplay.setFilled(length);
                    confirmDisplay.setFilled(0);
                } else {
                    confirmDisplay.setFilled(length - 4);
                    pinDisplay.setFilled(4);
                }

                // At most one backspace button shows at a time: the first while only PIN digits
                // exist, the alternate one once confirmation digits exist.
                if (length == 0) {
                    backspaceButton.setVisibility(View.GONE);
                    backspaceAltButton.setVisibility(View.GONE);
                } else if (length > 0 && length <= 4) {
                    backspaceButton.setVisibility(View.VISIBLE);
                    backspaceAltButton.setVisibility(View.GONE);
                } else {
                    backspaceButton.setVisibility(View.GONE);
                    backspaceAltButton.setVisibility(View.VISIBLE);
                }

                // The confirmation row and hint appear as soon as the fourth PIN digit is in.
                confirmDisplay.setVisibility(length >= 4? View.VISIBLE : View.GONE);
                hintText.setVisibility(length >= 4? View.VISIBLE : View.GONE);

                // Example: "12341234" matches and "12341243" does not. The check runs only when
                // the length is exactly eight.
                if (length == 8) {
                    String firstPart = value.substring(0, 4);
                    String secondPart = value.substring(4);
                    if (firstPart.equals(secondPart)) {
                        // onMatch clears the text, which re-enters this watcher with length 0 and
                        // empties both rows. The callback still gets the first half from the local
                        // value.
                        onMatch();
                        callback.onPinEntered(value.substring(0, 4));
                    } else {
                        onMismatch();
                    }
                }
            }
        });

        backspaceButton.setOnClickListener(v -> onBackspaceClick(v));
        backspaceAltButton.setOnClickListener(v -> onBackspaceAltClick(v));
    }

    public void showKeyboard() {
        DisplayUtils.showKeyboardDelayed(editText);
    }

    /**
     * Through the backspace buttons this runs only on non-empty text, because both buttons are
     * hidden while the text is empty.
     */
    public void deleteLast() {
        editText.getText().delete(editText.length() - 1, editText.length());
    }

    /**
     * The clear fires the watcher with empty text. Both rows then flash the error dots for 2000 ms
     * and return to the count of 0 that the clear set.
     */
    public void onMismatch() {
        clearText();
        pinDisplay.clear();
        confirmDisplay.clear();

        if (callback != null) {
            callback.onReset();
        }
    }

    /**
     * The reset look lasts 200 ms, after which the rows redraw the count of 0 that the clear left
     * behind.
     */
    public void onMatch() {
        clearText();
        pinDisplay.showResetDots(200);
        confirmDisplay.showResetDots(200);
    }

    public void setCallback(CreateCallback callback) {
        this.callback = callback;
    }

    public interface CreateCallback {
        void onPinEntered(String pin);
        void onReset();
    }
}
