package com.ralvadex.dm.lib.consents.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Each call makes a new fragment and injects it from the same container it was handed. Nothing is
 * cached between calls.
 */
public final class ConsentsFragmentFactory implements a<ConsentsFragment> {
  private e_2<ConsentsFragment> injector = new ConsentsFragmentInjector();

  @Override public ConsentsFragment b(f_2 container) {
    f_2 scopedContainer = d(container);

    ConsentsFragment consentsFragment = new ConsentsFragment();
    injector.a(consentsFragment, scopedContainer);

    return consentsFragment;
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
  public f_2 d(f_2 rootContainer) {
    // If this factory is not scoped then any scoped container will do.
    return rootContainer;
  }
}
