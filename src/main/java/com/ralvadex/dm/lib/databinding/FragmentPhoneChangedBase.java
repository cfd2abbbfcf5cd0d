/*
 * Holds the two views of the phone-changed layout that callers reach directly, the action button
 * and the message text. The spacer and title views are accepted by the constructor but not stored.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPhoneChangedBase extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView messageText;

  protected FragmentPhoneChangedBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, View space, TextView messageText, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.messageText = messageText;
  }
}
