/*
 * Declares the single bindable value of the EV battery tile, a CarIndicatorTile that the concrete
 * binding reads when it fills the card, bar, icon and text.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.vehicle.state.CarIndicatorTile;

public abstract class LayoutEvBatteryLevelPercentsBase extends ViewDataBinding {
  @Bindable
  protected CarIndicatorTile viewModel;

  protected LayoutEvBatteryLevelPercentsBase(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
