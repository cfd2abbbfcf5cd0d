/*
 * Adapts a CompoundButton check-state callback into a handler call that also carries a fixed
 * position, so one handler can serve many rows and tell them apart by the index captured at
 * construction.
 */
package com.ralvadex.dm.lib.callbacks;

import android.widget.CompoundButton;

public final class CheckedChangeListener
    implements CompoundButton.OnCheckedChangeListener {
  final CheckedChangeHandler listener;
  final int position;

  public CheckedChangeListener(CheckedChangeHandler listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onCheckedChanged(CompoundButton view, boolean isChecked) {
    listener.onItemChecked(this.position, view, isChecked);
  }

  public interface CheckedChangeHandler {
    void onItemChecked(int position, CompoundButton buttonView, boolean isChecked);
  }
}
