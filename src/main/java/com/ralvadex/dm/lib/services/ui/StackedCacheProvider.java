/*
 * Toothpick factory that builds a new ServicesFragment on each call and injects it through
 * StackedCacheInjector. It reports no scope or singleton annotation and targets the caller's
 * scope.
 */
package com.ralvadex.dm.lib.services.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class StackedCacheProvider implements Factory<ServicesFragment> {
  private MemberInjector<ServicesFragment> injector = new StackedCacheInjector();

  @Override
  public ServicesFragment createInstance(Scope container) {
    getTargetScope(container);
    ServicesFragment fragment = new ServicesFragment();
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
