package com.ralvadex.dm.lib.modules.dashboard.home;

import n.a;
import n.e_2;
import n.f_2;

// Creates the fragment and injects its members from the given scope.
public final class ServicesFragmentFactory implements a<ServicesFragment> {
  private e_2<ServicesFragment> delegate = new ServicesFragmentInjector();

  @Override
  public ServicesFragment b(f_2 container) {
    // d returns the scope as given, so injection uses exactly the caller's container.
    d(container);
    // The fragment is built with its no-argument constructor and only then injected, so its fields
    // stay unset until the next line runs.
    ServicesFragment obj = new ServicesFragment();
    delegate.a(obj, container);
    return obj;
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
