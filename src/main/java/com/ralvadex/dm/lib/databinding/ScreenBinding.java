/*
 * Abstract data-binding base for a screen layout that holds a DashboardViewModel as its state and
 * keeps no view references.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.dashboard.DashboardViewModel;

public abstract class ScreenBinding extends ViewDataBinding {

  protected DashboardViewModel state;

  protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  }
