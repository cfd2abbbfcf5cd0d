/*
 * Exposes the single Button of an action button layout and holds a SchedulerViewModel for it. The
 * constructor stores the button, and subclasses implement setViewModel to bind the model.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.data.settings.SchedulerViewModel;

public abstract class ActionButtonBinding extends ViewDataBinding {
  public final Button actionButton;

  protected SchedulerViewModel mViewModel;

  protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(SchedulerViewModel viewModel);
}
