/*
 * Abstract data-binding base for a layout with an included header binding, kept as headerInclude,
 * and a VehicleSettingsViewModel field that subclasses fill through their setViewModel
 * implementation.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel;

public abstract class DateRangeBinding extends ViewDataBinding {

  public final ImageItemBinding2 headerInclude;

  protected VehicleSettingsViewModel viewModel;

  protected DateRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageItemBinding2 headerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerInclude = headerInclude;
  }

  public abstract void setViewModel(VehicleSettingsViewModel viewModel);

}
