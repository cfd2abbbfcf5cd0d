package com.ralvadex.dm.lib.features.shop.ui.dealer.search;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds ShopDealerSearchActivity and injects it; a fresh instance each call, nothing is cached.
 */
public final class ShopDealerSearchActivityFactory implements a<ShopDealerSearchActivity> {

  private e_2<ShopDealerSearchActivity> injector = new ShopDealerSearchActivityInjector();

  @Override public ShopDealerSearchActivity b(f_2 scope) {
    d(scope);
    ShopDealerSearchActivity target = new ShopDealerSearchActivity();
    // Fields are set after construction, so they are unset inside the constructor.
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
