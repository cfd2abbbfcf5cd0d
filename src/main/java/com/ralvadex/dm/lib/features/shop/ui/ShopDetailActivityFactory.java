package com.ralvadex.dm.lib.features.shop.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Despite its name, this factory builds a ShopListFragment and injects it.
 */
public final class ShopDetailActivityFactory implements a<ShopListFragment> {
  private e_2<ShopListFragment> injector =  new ShopDetailActivityInjector();

  @Override
  public ShopListFragment b(f_2 container) {
    d(container);
    ShopListFragment instance = new ShopListFragment();
    // Injection happens before return so the fragment arrives with all fields set.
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
