package com.ralvadex.dm.lib.screens;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a MembershipHeaderFragment and injects it from the container as given; both flags report
 * false.
 */
public final class MembershipHeaderFragmentFactory implements a<MembershipHeaderFragment> {
  private e_2<MembershipHeaderFragment> injector =
      new com.ralvadex.dm.lib.screens.MembershipHeaderFragmentInjector();

  @Override public MembershipHeaderFragment b(f_2 container) {
    // The result is discarded because d returns the container unchanged.
    d(container);
    MembershipHeaderFragment instance = new MembershipHeaderFragment();
    injector.a(instance, container);
    return instance;
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
