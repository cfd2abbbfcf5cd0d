/*
 * Collects a four-digit PIN from an on-screen KeyboardView and shows progress on a
 * PinCodeRoundView. setup must be called first: it empties the PIN, builds four dots, enables the
 * keypad, and wires the key and backspace listeners. Each digit key appends its value. At four
 * digits the keypad is disabled and the PIN goes to the callback. The caller then answers with
 * showError, which flashes error dots and resets, or showSuccess, which leaves the keypad locked.
 * The special key asks the fingerprint listener instead of adding a digit.
 */
package com.ralvadex.dm.lib.features.auth.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class PinInputView extends FrameLayout {
    /**
     * Null until setup runs. Otherwise it holds the digits as text, such as "07" after keys 0 and
     * 7.
     */
    private String pin;

    private AppCompatImageView backspaceIcon;

    private PinCodeRoundView pinView;

    private KeyboardView keyboard;

    private PinCallback callback;

    private FingerprintListener fingerprintListener;

    public PinInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    @SuppressLint("InflateParams")
    private void bindViews() {
        if (isInEditMode()) {
            return;
        }

        View v = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.pinInputView, this, true);
        pinView = (PinCodeRoundView) v.findViewById(ViewIds.pinCodeRoundView);
        keyboard = (KeyboardView) v.findViewById(ViewIds.pinKeyboardView);
        backspaceIcon = (AppCompatImageView) v.findViewById(ViewIds.pinBackspace);
    }

    private void onKeyPressed(KeyboardButtonView.ButtonKey buttonKey) {

        if (buttonKey == KeyboardButtonView.ButtonKey.BUTTON_SPECIAL) {
            fingerprintListener.onFingerprintRequested();
            return;
        }

        // String concatenation appends the key's digit to the PIN.
        pin += buttonKey.getValue();

        updateIndicators();

        // Disabling the keypad here stops further digits, so the PIN passed on has four
        // characters.
        if (pin.length() >= 4) {
            keyboard.setClickable(false);
            backspaceIcon.setVisibility(View.GONE);
            callback.onPinComplete(pin);
        }
    }

    private void onBackspaceClick(View view) {
        if (pin.length() > 0) {
            // The regex drops the last character, so "123" becomes "12".
            pin = pin.replaceFirst(".$","");
        }
        updateIndicators();
    }

    /**
     * Called once the error flash ends. Because a callback is passed, the dot view does not redraw
     * itself, and updateIndicators redraws it here from the empty PIN.
     */
    private void reset() {
        pin = "";
        updateIndicators();
        keyboard.setClickable(true);
    }

    private void updateIndicators() {
        if (pin.length() > 0) {
            backspaceIcon.setVisibility(View.VISIBLE);
        } else {
            backspaceIcon.setVisibility(View.GONE);
        }
        pinView.setFilled(pin.length());
    }

    public void setup() {
        pin = "";
        pinView.setPinLength(4);
        updateIndicators();

        keyboard.setClickable(true);
        keyboard.setKeyboardButtonClickedListener(buttonKey -> onKeyPressed(buttonKey));

        backspaceIcon.setVisibility(View.GONE);
        backspaceIcon.setOnClickListener((v) -> onBackspaceClick(v));
    }

    public void showError() {
        backspaceIcon.setVisibility(View.GONE);
        keyboard.setClickable(false);

        // The keypad stays disabled for the 2000 ms flash, until reset enables it again.
        pinView.showErrorThen(2000, () -> reset());
    }

    public void showSuccess() {
        backspaceIcon.setVisibility(View.GONE);
        keyboard.setClickable(false);

        // The dots show the reset look for 200 ms, then redraw the current count; the keypad stays
        // disabled.
        pinView.showResetDots(200);
    }

    /**
     * The PIN was accepted: the success dots, the keypad kept locked (PinFragment's name for
     * showSuccess).
     */
    public void showInput() {
        showSuccess();
    }

    /**
     * The PIN was refused: the error dots, then the entry cleared and the keypad unlocked
     * (PinFragment's name for showError).
     */
    public void hideInput() {
        showError();
    }

    public void setCallback(PinCallback callback) {
        this.callback = callback;
    }

    public void setFingerprintListener(FingerprintListener fingerprintListener) {
        this.fingerprintListener = fingerprintListener;
    }

    public void setSpecialButtonVisibility(int visibilty) {
        keyboard.setSpecialButtonVisibility(visibilty);
    }

    public void setSpecialButtonVisibility(boolean visibility) {
        // false maps to INVISIBLE, so the key's slot stays in the row.
        keyboard.setSpecialButtonVisibility(visibility? View.VISIBLE : View.INVISIBLE);
    }

    public interface PinCallback {
        void onPinComplete(String pin);
    }

    public interface FingerprintListener {
        void onFingerprintRequested();
    }

}
