package com.ralvadex.dm.lib.features.shop.ui.comparison;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;

import n.e_2;
import n.f_2;

/**
 * Base activity fields go in first, then the comparison-specific ones.
 */
public final class VehicleComparisonActivityInjector implements e_2<VehicleComparisonActivity> {
  private e_2 baseInjector =  new BaseActivityInjector();

  @Override
  public void a(VehicleComparisonActivity target, f_2 c) {
    baseInjector.a(target, c);
    // navigator is filled from ComparisonTabProvider and wizard from ComparisonNavigator.
    target.navigator = c.a(ComparisonTabProvider.class);
    target.wizard = c.a(ComparisonNavigator.class);
  }
}
