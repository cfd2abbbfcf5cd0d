/*
 * Builds a new DashboardFragment on every createInstance call and passes it to
 * DashboardFragmentInjector, which fills its fields from the same scope before it is returned.
 */
package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.dashboardhome.DashboardFragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

// Creates the fragment and injects its members from the given scope.
public final class DashboardFragmentFactory implements Factory<DashboardFragment> {
  private MemberInjector<DashboardFragment> delegate = new DashboardFragmentInjector();

  @Override
  public DashboardFragment createInstance(Scope container) {
    getTargetScope(container);
    DashboardFragment obj = new DashboardFragment();
    delegate.inject(obj, container);
    return obj;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags false: the type carries no scope or singleton annotation, so Toothpick does not
    // cache it in a scope.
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
