/*
 * A Toothpick factory that creates a ModelFragment with its no-argument constructor and injects it
 * through ModelFragmentInjector. Both annotation queries return false and getTargetScope returns
 * its argument, so each call yields a new instance injected in the requesting scope.
 */
package com.ralvadex.dm.lib.features.vehicledetails.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ModelFragmentFactory implements Factory<ModelFragment> {

  private MemberInjector<ModelFragment> injector = new ModelFragmentInjector();

  public ModelFragmentFactory() {
  }

  @Override public ModelFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    final ModelFragment instance = new ModelFragment();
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
