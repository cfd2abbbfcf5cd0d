/*
 * A Toothpick factory that creates a BrandFragment with its no-argument constructor and injects
 * its members from the scope it is given. Both annotation queries return false, and getTargetScope
 * returns its argument unchanged, so each call yields a new fragment injected in the caller's own
 * scope.
 */
package com.ralvadex.dm.lib.features.vehicledetails.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrandFragmentFactory implements Factory<BrandFragment> {

  private MemberInjector<BrandFragment> injector = new BrandFragmentInjector();

  public BrandFragmentFactory() {
  }

  @Override public BrandFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    final BrandFragment instance = new BrandFragment();
    injector.inject(instance, scope);
    return instance;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope c) {
    return  c;
  }
}
