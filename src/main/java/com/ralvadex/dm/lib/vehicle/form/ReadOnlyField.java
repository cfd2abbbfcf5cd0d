/*
 * Wraps a text input row that shows a value but cannot be typed into, exposing taps as an Rx
 * stream and applying FieldState snapshots to the row.
 */
package com.ralvadex.dm.lib.vehicle.form;

import android.view.View;
import android.widget.EditText;

import com.ralvadex.dm.lib.ViewIds;
import com.google.android.material.textfield.TextInputLayout;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;

public class ReadOnlyField {

  public final View root;
  public final TextInputLayout inputLayout;
  public final EditText editText;

  public ReadOnlyField(View root) {
    this.root = root;

    inputLayout = root.findViewById(ViewIds.textInputLayout);
    editText = root.findViewById(ViewIds.editText);

    // Turning off focus, the cursor and the key listener blocks keyboard input, while the view
    // still receives the clicks that clicks() turns into events.
    editText.setFocusable(false);
    editText.setFocusableInTouchMode(false);
    editText.setCursorVisible(false);
    editText.setKeyListener(null);
  }

  public Observable<kotlin.Unit> clicks() {
    return RxView.clicks(editText);
  }

  public void render(FieldState state) {
    root.setVisibility(state.visible ? View.VISIBLE : View.GONE);
    inputLayout.setHint(state.hint);
    editText.setText(state.text);
  }
}
