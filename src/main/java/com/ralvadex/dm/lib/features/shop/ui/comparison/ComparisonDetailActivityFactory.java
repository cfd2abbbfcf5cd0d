package com.ralvadex.dm.lib.features.shop.ui.comparison;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Despite its name, this factory builds a ComparisonFragment and injects it.
 */
public final class ComparisonDetailActivityFactory implements a<ComparisonFragment> {
  private e_2<ComparisonFragment> injector =  new ComparisonDetailActivityInjector();

  @Override
  public ComparisonFragment b(f_2 container) {
    d(container);
    ComparisonFragment instance = new ComparisonFragment();
    // Injection completes before the fragment is returned.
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
