/*
 * A keypad container that inflates a layout of eleven KeyboardButtonView keys (digits 0 to 9 and
 * one special key). It registers itself as the click listener of each key and turns each click
 * into a ButtonKey value for one registered listener. Its clickable state lives in its own field
 * and not in the framework's: setClickable(false) silences key reports, while the children keep
 * their own state. The special key can be shown or hidden by callers.
 */
package com.ralvadex.dm.lib.features.auth.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends LinearLayout implements View.OnClickListener {

    private KeyboardButtonView.ButtonClickListener buttonClickListener;

    private Context context;

    /**
     * Replaces the framework's clickable state. setClickable and isClickable read and write only
     * this field, and onClick drops clicks while it is false.
     */
    private boolean enabled = true;

    /**
     * Holds the same object as this after inflation. It stays null in the layout editor, where
     * inflation is skipped.
     */
    private KeyboardView inflatedView;

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        inflateLayout(attrs, defStyleAttr);
    }

    /**
     * Looks up the eleven keys by id and makes this view their click listener. Each id must exist
     * in the inflated layout.
     */
    private void bindButtons(KeyboardView view) {
        List<KeyboardButtonView> buttons = new ArrayList<>();

        buttons.add((KeyboardButtonView) view.findViewById(ViewIds.keyboardButton0));
        buttons.add((KeyboardButtonView) view.findViewById(ViewIds.keyboardButton1));
        buttons.add((KeyboardButtonView) view.findViewById(ViewIds.keyboardButton2));
        buttons.add((KeyboardButtonView) view.findViewById(ViewIds.keyboardButton3));
        buttons.add((KeyboardButtonView) view.findViewById(ViewIds.keyboardButton4));
        buttons.add((KeyboardButtonView) view.findViewById(ViewIds.keyboardButton5));
        buttons.add((KeyboardButtonView) view.findViewById(ViewIds.keyboardButton6));
        buttons.add((KeyboardButtonView) view.findViewById(ViewIds.keyboardButton7));
        buttons.add((KeyboardButtonView) view.findViewById(ViewIds.keyboardButton8));
        buttons.add((KeyboardButtonView) view.findViewById(ViewIds.keyboardButton9));
        buttons.add((KeyboardButtonView) view.findViewById(ViewIds.keyboardButtonSpecial));

        for (View button : buttons) {
            button.setOnClickListener(this);
        }
    }

    private void inflateLayout(AttributeSet attrs, int defStyleAttr) {
        if (isInEditMode()) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this view returns this view, so inflatedView is the keyboard itself with
        // its children attached.
        inflatedView = (KeyboardView) inflater.inflate(LayoutIds.keyboardView, this);

        bindButtons(inflatedView);
    }

    @Override
    public boolean isClickable() {
        return enabled;
    }

    @Override
    public void onClick(View v) {
        // A click is dropped when no listener is set or the keypad is disabled.
        if (buttonClickListener == null || !enabled) {
            return;
        }

        // The clicked button's id selects the key; an id outside the eleven known ones is ignored.
        int id = v.getId();

        if (id == ViewIds.keyboardButton0) {
            buttonClickListener.onButtonClicked(KeyboardButtonView.ButtonKey.BUTTON_0);
        } else if (id == ViewIds.keyboardButton1) {
            buttonClickListener.onButtonClicked(KeyboardButtonView.ButtonKey.BUTTON_1);
        } else if (id == ViewIds.keyboardButton2) {
            buttonClickListener.onButtonClicked(KeyboardButtonView.ButtonKey.BUTTON_2);
        } else if (id == ViewIds.keyboardButton3) {
            buttonClickListener.onButtonClicked(KeyboardButtonView.ButtonKey.BUTTON_3);
        } else if (id == ViewIds.keyboardButton4) {
            buttonClickListener.onButtonClicked(KeyboardButtonView.ButtonKey.BUTTON_4);
        } else if (id == ViewIds.keyboardButton5) {
            buttonClickListener.onButtonClicked(KeyboardButtonView.ButtonKey.BUTTON_5);
        } else if (id == ViewIds.keyboardButton6) {
            buttonClickListener.onButtonClicked(KeyboardButtonView.ButtonKey.BUTTON_6);
        } else if (id == ViewIds.keyboardButton7) {
            buttonClickListener.onButtonClicked(KeyboardButtonView.ButtonKey.BUTTON_7);
        } else if (id == ViewIds.keyboardButton8) {
            buttonClickListener.onButtonClicked(KeyboardButtonView.ButtonKey.BUTTON_8);
        } else if (id == ViewIds.keyboardButton9) {
            buttonClickListener.onButtonClicked(KeyboardButtonView.ButtonKey.BUTTON_9);
        } else if (id == ViewIds.keyboardButtonSpecial) {
            buttonClickListener.onButtonClicked(KeyboardButtonView.ButtonKey.BUTTON_SPECIAL);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        this.enabled = clickable;
    }

    public void setKeyboardButtonClickedListener(KeyboardButtonView.ButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    /**
     * Takes a View visibility constant. INVISIBLE keeps the key's space in the layout; GONE
     * removes it.
     */
    public void setSpecialButtonVisibility(int visibility) {
        View v = inflatedView.findViewById(ViewIds.keyboardButtonSpecial);
        v.setVisibility(visibility);
    }
}
