/*
 * Fills a ShopActivity from a scope: the BaseActivity injector runs first, then shopNavigator
 * receives a ShopNavigator and shopWizard a ShopNavigator2.
 */
package com.ralvadex.dm.lib.features.shop.ui;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShopActivityInjector implements MemberInjector<ShopActivity> {
  private MemberInjector baseInjector =  new BaseActivityInjector();

  @Override
  public void inject(ShopActivity target, Scope c) {
    // Running the base injector first sets inherited fields before the activity-specific ones.
    baseInjector.inject(target, c);
    target.shopNavigator = c.getInstance(ShopNavigator.class);
    target.shopWizard = c.getInstance(ShopNavigator2.class);
  }
}
