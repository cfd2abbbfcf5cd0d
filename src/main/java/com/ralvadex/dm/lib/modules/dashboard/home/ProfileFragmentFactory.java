package com.ralvadex.dm.lib.modules.dashboard.home;

import n.a;
import n.e_2;
import n.f_2;

// Creates the fragment and injects its members from the given scope.
public final class ProfileFragmentFactory implements a<ProfileFragment> {
  private e_2<ProfileFragment> delegate = new ProfileFragmentInjector();

  @Override
  public ProfileFragment b(f_2 container) {
    // d returns the scope as given, so the fragment is injected from the caller's container.
    d(container);
    ProfileFragment obj = new ProfileFragment();
    // Injection runs right after construction, before the fragment is handed back to the caller.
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
