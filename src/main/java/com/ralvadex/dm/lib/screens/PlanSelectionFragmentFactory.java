package com.ralvadex.dm.lib.screens;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a PlanSelectionFragment and injects it from the container as given; both flags report
 * false.
 */
public final class PlanSelectionFragmentFactory implements a<PlanSelectionFragment> {
  private e_2<PlanSelectionFragment> injector =
      new com.ralvadex.dm.lib.screens.PlanSelectionFragmentInjector();

  @Override public PlanSelectionFragment b(f_2 container) {
    // The result is discarded because d returns the container unchanged.
    d(container);
    PlanSelectionFragment instance = new PlanSelectionFragment();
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
