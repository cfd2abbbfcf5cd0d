/*
 * Produces a VehicleComparisonActivity by calling its no-argument constructor, then running
 * VehicleComparisonActivityInjector with the same scope, which fills the base activity fields
 * followed by the tab provider and the comparison navigator.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehicleComparisonActivityFactory implements Factory<VehicleComparisonActivity> {
  /**
   * The injector is shared across all activities this factory builds.
   */
  private MemberInjector<VehicleComparisonActivity> injector =  new VehicleComparisonActivityInjector();

  @Override
  public VehicleComparisonActivity createInstance(Scope container) {
    getTargetScope(container);
    VehicleComparisonActivity instance = new VehicleComparisonActivity();
    injector.inject(instance, container);
    return instance;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
