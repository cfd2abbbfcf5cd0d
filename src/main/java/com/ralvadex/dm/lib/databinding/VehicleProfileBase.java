/*
 * Declares a binding that carries one bindable VehicleProfileViewModel for a subclass to read when
 * it fills its views.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.data.settings.VehicleProfileViewModel;

public abstract class VehicleProfileBase extends ViewDataBinding {
  @Bindable
  protected VehicleProfileViewModel viewModel;

  protected VehicleProfileBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
