/*
 * Toothpick factory that produces SuccessScreen instances in the container scope it is given.
 */
package com.ralvadex.dm.lib.requests.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates a new SuccessScreen per call and injects it through SuccessScreenInjector.
 */
public final class SuccessScreenFactory implements Factory<SuccessScreen> {
  private MemberInjector<SuccessScreen> injector = new SuccessScreenInjector();

  @Override public SuccessScreen createInstance(Scope container) {
    // getTargetScope returns the container itself, so this call has no effect and injection uses
    // the same scope.
    getTargetScope(container);
    SuccessScreen instance = new SuccessScreen();
    injector.inject(instance, container);
    return instance;
  }

  /**
   * Both annotation flags report false for SuccessScreen, so it is marked neither scoped nor a
   * singleton in scope.
   */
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
