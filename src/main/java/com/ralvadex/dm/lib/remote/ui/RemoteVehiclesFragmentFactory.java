/*
 * Implements Toothpick's Factory for the remote vehicles screen. Both annotation queries answer
 * false and getTargetScope returns the caller's scope unchanged, so injection uses whatever scope
 * asks for the fragment.
 */
package com.ralvadex.dm.lib.remote.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds a new RemoteVehiclesFragment on every call and fills its fields through
 * RemoteVehiclesFragmentInjector.
 */
public final class RemoteVehiclesFragmentFactory implements Factory<RemoteVehiclesFragment> {
  /**
   * One injector per factory, reused for every fragment it builds.
   */
  private MemberInjector<RemoteVehiclesFragment> injector = new RemoteVehiclesFragmentInjector();

  @Override
  public RemoteVehiclesFragment createInstance(Scope container) {
    getTargetScope(container);
    RemoteVehiclesFragment fragment = new RemoteVehiclesFragment();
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
