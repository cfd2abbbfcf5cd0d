package com.ralvadex.dm.lib.features.shop.ui.dealer;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds ShopContactDealerActivity and injects it; the scope passed in is used unchanged.
 */
public final class ShopContactDealerActivityFactory implements a<ShopContactDealerActivity> {

  private e_2<ShopContactDealerActivity> injector = new ShopContactDealerActivityInjector();

  @Override public ShopContactDealerActivity b(f_2 scope) {
    d(scope);
    ShopContactDealerActivity target = new ShopContactDealerActivity();
    // Injection happens after the constructor, so the activity must not read these fields while
    // constructing.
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
