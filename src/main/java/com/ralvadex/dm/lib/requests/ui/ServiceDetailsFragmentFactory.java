/*
 * Toothpick factory that creates a new ServiceDetailsFragment per createInstance call and injects
 * it with ServiceDetailsFragmentInjector in the given scope.
 */
package com.ralvadex.dm.lib.requests.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceDetailsFragmentFactory implements Factory<ServiceDetailsFragment> {
  private MemberInjector<ServiceDetailsFragment> injector = new ServiceDetailsFragmentInjector();

  @Override public ServiceDetailsFragment createInstance(Scope container) {
    // getTargetScope returns the container unchanged, so the instance is built and injected in
    // that same scope.
    getTargetScope(container);
    ServiceDetailsFragment instance = new ServiceDetailsFragment();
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
