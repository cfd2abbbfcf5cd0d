/*
 * Fills the fields of a ShopFilterActivity from a Toothpick scope. BaseActivityInjector sets the
 * inherited fields first, then a ShopFilterNavigator and a ShopFilterWizard go into the activity's
 * navigator and wizard fields.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;

public final class ShopFilterActivityInjector implements toothpick.MemberInjector<ShopFilterActivity> {
  private toothpick.MemberInjector baseInjector;

  public ShopFilterActivityInjector() {
    baseInjector = new BaseActivityInjector();
  }

  @Override
  public void inject(ShopFilterActivity object, toothpick.Scope container) {
    // The base injector runs first so inherited fields are set before this activity's own fields
    // are assigned.
    baseInjector.inject(object, container);
    final ShopFilterNavigator navigator = container.getInstance(com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterNavigator.class);
    object.navigator = navigator;
    final ShopFilterWizard wizard = container.getInstance(com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard.class);
    object.wizard = wizard;
  }
}
