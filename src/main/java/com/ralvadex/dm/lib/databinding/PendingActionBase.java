/*
 * Declares the bindable inputs of a single action control: a label, the Runnable to run, and an
 * enabled flag that, as a boxed Boolean, may be null.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PendingActionBase extends ViewDataBinding {
  @Bindable
  protected String label;

  @Bindable
  protected Runnable action;

  @Bindable
  protected Boolean enabled;

  protected PendingActionBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
