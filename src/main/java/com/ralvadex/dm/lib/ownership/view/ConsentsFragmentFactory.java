package com.ralvadex.dm.lib.ownership.view;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a ConsentsFragment from the given container with no scoping of its own: d returns the
 * parent container unchanged.
 */
public final class ConsentsFragmentFactory
    implements a<ConsentsFragment> {
  private e_2<ConsentsFragment> injector = new ConsentsFragmentInjector();

  @Override
  public ConsentsFragment b(f_2 container) {
    // A no-op here because d returns its input, but it keeps the resolution order the same as in
    // the other factories.
    container = d(container);
    ConsentsFragment instance = new ConsentsFragment();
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
  public f_2 d(f_2 parentContainer) {
    return parentContainer;
  }
}
