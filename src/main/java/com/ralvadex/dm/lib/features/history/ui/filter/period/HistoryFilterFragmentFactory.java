/*
 * Builds a new HistoryFilterFragment on each call and fills its fields through
 * HistoryFilterFragmentInjector from the given Toothpick scope. Neither a singleton nor a scope
 * binding is used, since both annotation checks return false.
 */
package com.ralvadex.dm.lib.features.history.ui.filter.period;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HistoryFilterFragmentFactory implements Factory<HistoryFilterFragment> {

  private MemberInjector<HistoryFilterFragment> fragmentInjector =
      new HistoryFilterFragmentInjector();

  @Override public HistoryFilterFragment createInstance(Scope container) {
    container = getTargetScope(container);
    HistoryFilterFragment instance = new HistoryFilterFragment();
    fragmentInjector.inject(instance, container);
    return instance;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returns the caller's scope unchanged, so createInstance resolves the fragment's dependencies
   * in the scope it was given.
   */
  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
