/*
 * Toothpick factory that creates a fresh ServiceCalendarFragment on every createInstance call and
 * fills its fields through ServiceCalendarFragmentInjector, using the container scope unchanged.
 */
package com.ralvadex.dm.lib.requests.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceCalendarFragmentFactory implements Factory<ServiceCalendarFragment> {
  private MemberInjector<ServiceCalendarFragment> injector = new ServiceCalendarFragmentInjector();

  @Override public ServiceCalendarFragment createInstance(Scope container) {
    getTargetScope(container);
    ServiceCalendarFragment instance = new ServiceCalendarFragment();
    injector.inject(instance, container);
    return instance;
  }

  /**
   * Both flags are false, so Toothpick is told the fragment carries neither a scope annotation nor
   * a singleton-in-scope annotation.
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
