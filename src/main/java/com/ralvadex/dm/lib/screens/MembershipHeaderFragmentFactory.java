/*
 * Creates MembershipHeaderFragment for Toothpick by calling its no-argument constructor, then
 * injecting the vehicle membership presenter through MembershipHeaderFragmentInjector with the
 * scope passed to createInstance.
 */
package com.ralvadex.dm.lib.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MembershipHeaderFragmentFactory implements Factory<MembershipHeaderFragment> {
  private MemberInjector<MembershipHeaderFragment> injector =
      new com.ralvadex.dm.lib.screens.MembershipHeaderFragmentInjector();

  @Override public MembershipHeaderFragment createInstance(Scope container) {
    // Its result equals the given scope and is discarded.
    getTargetScope(container);
    MembershipHeaderFragment instance = new MembershipHeaderFragment();
    injector.inject(instance, container);
    return instance;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
