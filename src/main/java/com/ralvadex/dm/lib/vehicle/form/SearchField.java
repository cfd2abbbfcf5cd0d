/*
 * Wraps an editable text input row, exposing its text changes as a string stream with a set number
 * of leading changes dropped, and applying FieldState to its visibility, hint and text.
 */
package com.ralvadex.dm.lib.vehicle.form;

import android.view.View;
import android.widget.EditText;

import com.ralvadex.dm.lib.ViewIds;
import com.google.android.material.textfield.TextInputLayout;

import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.Observable;

public class SearchField {

  public final View root;
  public final TextInputLayout inputLayout;
  public final EditText editText;

  // Text changes still to be skipped before emitting
  private int remaining;

  public SearchField(View root, int ignoreCount) {
    this.root = root;

    inputLayout = root.findViewById(ViewIds.textInputLayout);
    editText = root.findViewById(ViewIds.editText);

    remaining = ignoreCount;
  }

  private boolean shouldEmit() {
    // The post-decrement compares the old count. With ignoreCount 1, the first change sees 1 and
    // is dropped, and the second sees 0 and passes. The counter belongs to the field, so a later
    // subscriber does not get the skip again.
    return remaining-- <= 0;
  }

  private boolean accept(CharSequence text) {
    return shouldEmit();
  }

  public Observable<String> textChanges() {
    return RxTextView.textChanges(editText)
        .filter(this::accept)
        .map(CharSequence::toString)
        .distinctUntilChanged();
  }

  public void render(FieldState state) {
    root.setVisibility(state.visible ? View.VISIBLE : View.GONE);
    inputLayout.setHint(state.hint);

    // Text is replaced only when it differs, so rendering the value just typed does not fire
    // another change or reset the cursor.
    if (editText.getText() != null &&
        !editText.getText().toString().equals(state.text)) {
      editText.setText(state.text);
    }
  }
}
