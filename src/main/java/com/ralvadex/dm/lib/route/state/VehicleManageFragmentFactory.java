/*
 * Creates a fresh VehicleManageFragment per call and hands it to the members injector before
 * returning it, using the caller's scope unchanged.
 */
package com.ralvadex.dm.lib.route.state;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds a VehicleManageFragment and fills its fields through VehicleManageFragmentMembersInjector against the
 * given container.
 */
public final class VehicleManageFragmentFactory implements Factory<VehicleManageFragment> {

  /**
   * One injector is created per factory and reused for every fragment it builds.
   */
  private MemberInjector<VehicleManageFragment> injector = new VehicleManageFragmentMembersInjector();

  @Override
  public boolean hasScopeAnnotation() {
    // With neither a scope nor a singleton annotation reported, each request gets a new fragment.
    return false;
  }

  @Override
  public VehicleManageFragment createInstance(Scope container) {
    container = getTargetScope(container);
    VehicleManageFragment instance = new VehicleManageFragment();
    injector.inject(instance, container);
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
