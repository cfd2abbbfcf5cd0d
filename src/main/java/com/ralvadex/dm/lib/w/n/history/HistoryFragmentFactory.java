/*
 * Creates a HistoryFragment through its no-argument constructor and then fills its fields from the
 * given scope with HistoryFragmentInjector, because the presenter and date formatter arrive by
 * field injection rather than through the constructor.
 */
package com.ralvadex.dm.lib.w.n.history;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory class for HistoryFragment.
 */
public final class HistoryFragmentFactory implements Factory<HistoryFragment> {
  private MemberInjector<HistoryFragment> injector = new HistoryFragmentInjector();

  @Override public HistoryFragment createInstance(Scope container) {
    getTargetScope(container);
    HistoryFragment instance = new HistoryFragment();
    injector.inject(instance, container);
    return instance;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
