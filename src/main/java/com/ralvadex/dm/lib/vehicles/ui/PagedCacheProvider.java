/*
 * Toothpick factory that builds a new VehiclesFragment on each call and injects it through
 * PagedCacheInjector. It reports no scope or singleton annotation and targets the caller's scope.
 */
package com.ralvadex.dm.lib.vehicles.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PagedCacheProvider implements Factory<VehiclesFragment> {
  private MemberInjector<VehiclesFragment> injector = new PagedCacheInjector();

  @Override
  public VehiclesFragment createInstance(Scope container) {
    getTargetScope(container);
    VehiclesFragment fragment = new VehiclesFragment();
    injector.inject(fragment, container);
    return fragment;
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
