package com.ralvadex.dm.lib.features.shop.ui.detail;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds ShopDetailsActivity and injects it; the scope is used as given.
 */
public final class ShopDetailsActivityFactory implements a<ShopDetailsActivity> {

  private e_2<ShopDetailsActivity> injector = new ShopDetailsActivityInjector();

  @Override public ShopDetailsActivity b(f_2 scope) {
    d(scope);
    ShopDetailsActivity target = new ShopDetailsActivity();
    // Injection runs after construction, so the activity's constructor sees unset fields.
    injector.a(target, scope);
    return target;
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 scope) {
    return scope;
  }
}
