package com.ralvadex.dm.lib.features.shop.ui.dealer.contact;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds DealerContactFragment and injects it through ContactInjector; a new instance each call.
 */
public final class ContactFactory implements a<DealerContactFragment> {

  private e_2<DealerContactFragment> injector = new ContactInjector();

  @Override public DealerContactFragment b(f_2 scope) {
    d(scope);
    DealerContactFragment target = new DealerContactFragment();
    // Injection follows construction, so the fragment cannot use these fields in its constructor.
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
