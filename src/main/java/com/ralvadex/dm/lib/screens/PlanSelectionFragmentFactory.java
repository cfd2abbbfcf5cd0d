/*
 * Supplies PlanSelectionFragment instances to Toothpick: each call constructs a new fragment and
 * fills its presenter and currency formatter through PlanSelectionFragmentInjector from the given
 * scope.
 */
package com.ralvadex.dm.lib.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PlanSelectionFragmentFactory implements Factory<PlanSelectionFragment> {
  private MemberInjector<PlanSelectionFragment> injector =
      new com.ralvadex.dm.lib.screens.PlanSelectionFragmentInjector();

  @Override public PlanSelectionFragment createInstance(Scope container) {
    getTargetScope(container);
    PlanSelectionFragment instance = new PlanSelectionFragment();
    injector.inject(instance, container);
    return instance;
  }

  /**
   * False here and in hasScopeAnnotation, so Toothpick treats the fragment as unscoped and not a
   * singleton.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
