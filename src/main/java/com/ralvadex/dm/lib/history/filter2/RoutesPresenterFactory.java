/*
 * Builds a HistoryFilterEditorImpl for Toothpick from the HistoryFilterStorage found in the given
 * scope; getTargetScope returns that scope unchanged, and neither annotation check reports a scope
 * or singleton rule.
 */
package com.ralvadex.dm.lib.history.filter2;

import toothpick.Factory;
import toothpick.Scope;

public final class RoutesPresenterFactory implements Factory<HistoryFilterEditorImpl> {
  @Override public HistoryFilterEditorImpl createInstance(Scope container) {
    getTargetScope(container);
    HistoryFilterStorage p0 = container.getInstance(HistoryFilterStorage.class);
    return new HistoryFilterEditorImpl(
        p0
    );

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
