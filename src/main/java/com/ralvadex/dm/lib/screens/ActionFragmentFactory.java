/*
 * Builds ActionFragment instances for Toothpick: it creates the fragment with its no-argument
 * constructor, then fills its fields through ActionFragmentInjector from the scope it is given.
 */
package com.ralvadex.dm.lib.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ActionFragmentFactory implements Factory<ActionFragment> {
  private MemberInjector<ActionFragment> injector = new com.ralvadex.dm.lib.screens.ActionFragmentInjector();

  @Override public ActionFragment createInstance(Scope container) {
    // The returned scope is the given one, and it is not used further.
    getTargetScope(container);
    ActionFragment instance = new ActionFragment();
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
