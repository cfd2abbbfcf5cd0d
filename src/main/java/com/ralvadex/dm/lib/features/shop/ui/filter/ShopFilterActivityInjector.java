package com.ralvadex.dm.lib.features.shop.ui.filter;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;

public final class ShopFilterActivityInjector implements n.e_2<ShopFilterActivity> {
  private n.e_2 baseInjector;

  public ShopFilterActivityInjector() {
    baseInjector = new BaseActivityInjector();
  }

  @Override
  public void a(ShopFilterActivity object, n.f_2 container) {
    // Base fields are injected first so the activity's inherited members are set before its own
    // navigator and wizard.
    baseInjector.a(object, container);
    // Navigator and wizard are each resolved from the container by class, so the container must be
    // able to supply both types.
    final ShopFilterNavigator navigator = container.a(com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterNavigator.class);
    object.navigator = navigator;
    final ShopFilterWizard wizard = container.a(com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard.class);
    object.wizard = wizard;
  }
}
