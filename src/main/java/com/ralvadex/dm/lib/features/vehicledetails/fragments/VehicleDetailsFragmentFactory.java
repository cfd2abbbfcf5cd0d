/*
 * A Toothpick factory that creates a VehicleDetailsFragment with its no-argument constructor and
 * injects it through VehicleDetailsFragmentInjector. Both annotation queries return false and
 * getTargetScope returns the scope it receives, so every call builds a new fragment injected in
 * the requesting scope rather than caching one.
 */
package com.ralvadex.dm.lib.features.vehicledetails.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehicleDetailsFragmentFactory implements Factory<VehicleDetailsFragment> {

  private MemberInjector<VehicleDetailsFragment> injector = new VehicleDetailsFragmentInjector();

  public VehicleDetailsFragmentFactory() {
  }

  @Override public VehicleDetailsFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    final VehicleDetailsFragment instance = new VehicleDetailsFragment();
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
