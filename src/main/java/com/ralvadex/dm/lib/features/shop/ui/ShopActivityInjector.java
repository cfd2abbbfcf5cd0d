package com.ralvadex.dm.lib.features.shop.ui;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;

import n.e_2;
import n.f_2;

/**
 * Sets base activity fields first, then the shop-specific ones.
 */
public final class ShopActivityInjector implements e_2<ShopActivity> {
  private e_2 baseInjector =  new BaseActivityInjector();

  @Override
  public void a(ShopActivity target, f_2 c) {
    baseInjector.a(target, c);
    target.shopNavigator = c.a(ShopNavigator.class);
    // shopWizard is filled from ShopNavigator2, not ShopNavigator.
    target.shopWizard = c.a(ShopNavigator2.class);
  }
}
