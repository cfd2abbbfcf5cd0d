package com.ralvadex.dm.lib.features.shop.ui.filter;

import n.a;

public final class ShopFilterActivityProvider implements a<ShopFilterActivity> {
  @Override
  public boolean c() {
    return false;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public n.f_2 d(n.f_2 container) {
    return container;
  }

  private n.e_2<ShopFilterActivity> activityInjector;

  public ShopFilterActivityProvider() {
    activityInjector = new ShopFilterActivityInjector();
  }

  /**
   * Builds a fresh ShopFilterActivity per call and fills its fields through the injector before
   * handing it back.
   */
  @Override
  public ShopFilterActivity b(n.f_2 container) {
    container = d(container);
    final ShopFilterActivity object = new ShopFilterActivity();
    // Fields are populated only by this injector; callers receive an object already injected from
    // the same container.
    activityInjector.a(object, container);
    return object;
  }
}
