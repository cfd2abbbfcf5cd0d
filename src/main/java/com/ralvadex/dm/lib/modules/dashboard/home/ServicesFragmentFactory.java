/*
 * Builds a new ServicesFragment on every createInstance call and passes it to
 * ServicesFragmentInjector, which sets its members from the same scope before it is returned.
 */
package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.dashboardhome.ServicesFragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

// Creates the fragment and injects its members from the given scope.
public final class ServicesFragmentFactory implements Factory<ServicesFragment> {
  private MemberInjector<ServicesFragment> delegate = new ServicesFragmentInjector();

  @Override
  public ServicesFragment createInstance(Scope container) {
    getTargetScope(container);
    ServicesFragment obj = new ServicesFragment();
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
