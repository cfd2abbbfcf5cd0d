/*
 * Toothpick factory for VehicleEditActivity. It creates each instance with new, injects its fields
 * through VehicleEditActivityInjector, and reports no scope or singleton annotation.
 */
package com.ralvadex.dm.lib.features.vehicle.presentation.activity;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehicleEditActivityFactory implements Factory<VehicleEditActivity> {
  private
  MemberInjector<VehicleEditActivity> injector;

  public VehicleEditActivityFactory() {
    super();
    injector = new VehicleEditActivityInjector();
  }

  @Override
  public VehicleEditActivity createInstance(Scope container) {
    Scope localContainer = getTargetScope(container);
    final VehicleEditActivity instance = new VehicleEditActivity();
    injector.inject(instance, localContainer);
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
    // Returns the given scope unchanged, so injection resolves from the caller's scope.
    return container;
  }
}
