package com.ralvadex.dm.lib.features.shop.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a ShopActivity and fills its fields through ShopActivityInjector before returning it.
 */
public final class ShopActivityFactory implements a<ShopActivity> {
  private e_2<ShopActivity> injector =  new ShopActivityInjector();

  @Override
  public ShopActivity b(f_2 container) {
    d(container);
    ShopActivity instance = new ShopActivity();
    // Injection runs before the instance is handed back, so callers never see unset fields.
    injector.a(instance, container);
    return instance;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
