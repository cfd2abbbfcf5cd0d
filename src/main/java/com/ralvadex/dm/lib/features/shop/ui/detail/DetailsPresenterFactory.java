package com.ralvadex.dm.lib.features.shop.ui.detail;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds CarDetailFragment and fills it through DetailsPresenterInjector; a new fragment every
 * call.
 */
public final class DetailsPresenterFactory implements a<CarDetailFragment> {

  private e_2<CarDetailFragment> injector = new DetailsPresenterInjector();

  @Override public CarDetailFragment b(f_2 scope) {
    d(scope);
    CarDetailFragment target = new CarDetailFragment();
    // Fields are injected after construction, so they are unset in the constructor.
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
