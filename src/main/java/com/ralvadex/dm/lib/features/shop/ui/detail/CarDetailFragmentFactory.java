/*
 * Toothpick factory for CarDetailFragment whose target scope is the one passed in and whose
 * annotation checks both return false.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds CarDetailFragment and fills it through CarDetailFragmentInjector; a new fragment every
 * call.
 */
public final class CarDetailFragmentFactory implements Factory<CarDetailFragment> {

  /**
   * One CarDetailFragmentInjector per factory, reused across calls.
   */
  private MemberInjector<CarDetailFragment> injector = new CarDetailFragmentInjector();

  @Override public CarDetailFragment createInstance(Scope scope) {
    getTargetScope(scope);
    CarDetailFragment target = new CarDetailFragment();
    // Fields are filled on the new fragment before it leaves this method.
    injector.inject(target, scope);
    return target;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
