/*
 * Injects a VehicleComparisonActivity: the BaseActivity injector runs first, then navigator gets a
 * ComparisonTabProvider and wizard gets a ComparisonNavigator from the scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehicleComparisonActivityInjector implements MemberInjector<VehicleComparisonActivity> {
  private MemberInjector baseInjector =  new BaseActivityInjector();

  @Override
  public void inject(VehicleComparisonActivity target, Scope c) {
    baseInjector.inject(target, c);
    // Each field receives the type looked up, regardless of the field's name.
    target.navigator = c.getInstance(ComparisonTabProvider.class);
    target.wizard = c.getInstance(ComparisonNavigator.class);
  }
}
