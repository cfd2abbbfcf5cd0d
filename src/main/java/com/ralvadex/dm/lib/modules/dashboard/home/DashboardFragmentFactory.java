package com.ralvadex.dm.lib.modules.dashboard.home;

import n.a;
import n.e_2;
import n.f_2;

// Creates the fragment and injects its members from the given scope.
public final class DashboardFragmentFactory implements a<DashboardFragment> {
  private e_2<DashboardFragment> delegate = new DashboardFragmentInjector();

  @Override
  public DashboardFragment b(f_2 container) {
    // d returns the scope as given, so the fragment is injected from the caller's container.
    d(container);
    DashboardFragment obj = new DashboardFragment();
    // Every field is set before the fragment is returned, so callers get it fully injected.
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
