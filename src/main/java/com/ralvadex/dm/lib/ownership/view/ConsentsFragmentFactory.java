/*
 * Builds ConsentsFragment instances for Toothpick: createInstance resolves the scope, creates the
 * fragment with its no-argument constructor and fills its fields through ConsentsFragmentInjector.
 */
package com.ralvadex.dm.lib.ownership.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ConsentsFragmentFactory
    implements Factory<ConsentsFragment> {
  private MemberInjector<ConsentsFragment> injector = new ConsentsFragmentInjector();

  @Override
  public ConsentsFragment createInstance(Scope container) {
    container = getTargetScope(container);
    ConsentsFragment instance = new ConsentsFragment();
    injector.inject(instance, container);
    return instance;
  }

  /**
   * Both flags are false and getTargetScope returns its argument, so the fragment is built in
   * whichever scope requests it rather than in a fixed one.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope parentContainer) {
    return parentContainer;
  }
}
