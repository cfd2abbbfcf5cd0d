package com.ralvadex.dm.lib.features.dealers.map;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds DealerMapFragment and fills its fields from the given scope; scope is passed through
 * unchanged and both flags report false.
 */
public final class DetailScreenFactory implements a<DealerMapFragment> {
  private e_2<DealerMapFragment> injector = new DetailScreenInjector();
  public f_2 d(f_2 scope) {
    return scope;
  }
  public DealerMapFragment b(f_2 scope) {
    scope = d(scope);
    DealerMapFragment fragment = new DealerMapFragment();
    // Injection runs before return, so callers never see a fragment with unset fields.
    injector.a(fragment, scope);
    return fragment;
  }
  public boolean a() {
    return false;
  }
  public boolean c() {
    return false;
  }
}
