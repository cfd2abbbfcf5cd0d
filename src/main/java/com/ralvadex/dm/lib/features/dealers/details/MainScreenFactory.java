package com.ralvadex.dm.lib.features.dealers.details;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds DealerDetailFragment and injects it from the given scope; both flags report false.
 */
public final class MainScreenFactory implements a<DealerDetailFragment> {
  private e_2<DealerDetailFragment> injector = new MainScreenInjector();
  public f_2 d(f_2 scope) {
    return scope;
  }
  public DealerDetailFragment b(f_2 scope) {
    scope = d(scope);
    DealerDetailFragment fragment = new DealerDetailFragment();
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
