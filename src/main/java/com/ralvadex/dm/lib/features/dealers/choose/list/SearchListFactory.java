package com.ralvadex.dm.lib.features.dealers.choose.list;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a DealerListFragment and fills its fields through SearchListInjector; every call returns
 * a new instance.
 */
public final class SearchListFactory implements a<DealerListFragment> {
  @Override
  public DealerListFragment b(f_2 container) {
    // d returns its argument unchanged here.
    container = d(container);
    DealerListFragment instance = new DealerListFragment();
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

  private e_2<DealerListFragment> injector = new SearchListInjector();
}
