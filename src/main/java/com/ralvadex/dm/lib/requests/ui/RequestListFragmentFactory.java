/*
 * Toothpick factory that builds a new RequestsFragment on each createInstance call and injects it
 * with RequestListFragmentInjector in the given scope.
 */
package com.ralvadex.dm.lib.requests.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RequestListFragmentFactory implements Factory<RequestsFragment> {
  private MemberInjector<RequestsFragment> injector = new RequestListFragmentInjector();

  @Override public RequestsFragment createInstance(Scope container) {
    // The return value is discarded; the target scope is the container itself anyway.
    getTargetScope(container);
    RequestsFragment instance = new RequestsFragment();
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
