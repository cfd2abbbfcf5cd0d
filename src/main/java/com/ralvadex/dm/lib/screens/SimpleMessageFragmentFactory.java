/*
 * Creates SimpleMessageFragment for Toothpick: a new fragment is constructed, and
 * SimpleMessageFragmentInjector injects its payment-status presenter using the scope passed to
 * createInstance.
 */
package com.ralvadex.dm.lib.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SimpleMessageFragmentFactory implements Factory<SimpleMessageFragment> {
  private MemberInjector<SimpleMessageFragment> injector =
      new com.ralvadex.dm.lib.screens.SimpleMessageFragmentInjector();

  @Override public SimpleMessageFragment createInstance(Scope container) {
    // The result is the same scope and is not kept.
    getTargetScope(container);
    SimpleMessageFragment instance = new SimpleMessageFragment();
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
