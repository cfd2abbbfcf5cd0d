/*
 * Builds FilterState objects for Toothpick: createInstance calls the no-argument constructor and
 * hands the new object to FilterStateMembersInjector, which fills its fields from the same scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.screen;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FilterStateFactory implements Factory<FilterState> {
  private MemberInjector<FilterState> delegate = new FilterStateMembersInjector();

  @Override public FilterState createInstance(Scope container) {
    // The returned scope is discarded, so the object is injected against container itself.
    getTargetScope(container);
    FilterState instance = new FilterState();
    delegate.inject(instance, container);
    return instance;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
