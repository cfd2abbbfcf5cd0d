package com.ralvadex.dm.lib.screens;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds an ActionFragment and injects it from the container as given; both flags report false.
 */
public final class ActionFragmentFactory implements a<ActionFragment> {
  private e_2<ActionFragment> injector = new com.ralvadex.dm.lib.screens.ActionFragmentInjector();

  @Override public ActionFragment b(f_2 container) {
    // The result is discarded because d returns the container unchanged.
    d(container);
    ActionFragment instance = new ActionFragment();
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
