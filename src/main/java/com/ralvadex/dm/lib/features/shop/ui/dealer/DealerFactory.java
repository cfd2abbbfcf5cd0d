package com.ralvadex.dm.lib.features.shop.ui.dealer;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds SelectContactFragment and fills its fields through DealerInjector; a new instance on
 * every call.
 */
public final class DealerFactory implements a<SelectContactFragment> {

  private e_2<SelectContactFragment> injector = new DealerInjector();

  @Override public SelectContactFragment b(f_2 scope) {
    d(scope);
    SelectContactFragment target = new SelectContactFragment();
    // Runs after construction, so the fragment's fields stay unset inside its constructor.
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
