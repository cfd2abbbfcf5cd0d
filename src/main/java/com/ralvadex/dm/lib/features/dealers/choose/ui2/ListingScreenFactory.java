package com.ralvadex.dm.lib.features.dealers.choose.ui2;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds DealerListFragment and injects it from the given scope; both flags report false.
 */
public final class ListingScreenFactory implements a<DealerListFragment> {
  private e_2<DealerListFragment> injector = new ListingScreenInjector();
  public f_2 d(f_2 scope) {
    return scope;
  }
  public DealerListFragment b(f_2 scope) {
    scope = d(scope);
    DealerListFragment fragment = new DealerListFragment();
    // Fields are filled before the fragment is handed out.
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
