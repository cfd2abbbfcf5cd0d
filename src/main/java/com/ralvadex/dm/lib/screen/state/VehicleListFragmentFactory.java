/*
 * Creates a fresh VehicleListFragment per call and hands it to the members injector before
 * returning it, using the caller's scope unchanged.
 */
package com.ralvadex.dm.lib.screen.state;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds a VehicleListFragment and fills its fields through VehicleListFragmentMembersInjector against the
 * given container.
 */
public final class VehicleListFragmentFactory implements Factory<VehicleListFragment> {

  /**
   * One injector is created per factory and reused for every fragment it builds.
   */
  private MemberInjector<VehicleListFragment> injector = new VehicleListFragmentMembersInjector();

  @Override
  public boolean hasScopeAnnotation() {
    // With neither a scope nor a singleton annotation reported, each request gets a new fragment.
    return false;
  }

  @Override
  public VehicleListFragment createInstance(Scope container) {
    container = getTargetScope(container);
    VehicleListFragment instance = new VehicleListFragment();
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
