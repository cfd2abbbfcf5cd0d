package com.ralvadex.dm.lib.features.dealers.choose.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a DealerDetailFragment and fills its fields through SearchDetailInjector; every call
 * returns a new instance.
 */
public final class SearchDetailFactory implements a<DealerDetailFragment> {
  @Override
  public DealerDetailFragment b(f_2 container) {
    // d returns its argument unchanged here.
    container = d(container);
    DealerDetailFragment instance = new DealerDetailFragment();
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

  private e_2<DealerDetailFragment> injector = new SearchDetailInjector();
}
