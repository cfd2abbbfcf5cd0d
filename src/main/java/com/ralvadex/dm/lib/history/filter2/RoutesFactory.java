/*
 * Builds a LocalHistoryFilterStorage for Toothpick from the AppPreferences2 found in the given
 * scope, and createInstance makes a new one on every call because the factory declares no scope or
 * singleton rule.
 */
package com.ralvadex.dm.lib.history.filter2;

import com.ralvadex.dm.lib.preferences.AppPreferences2;

import toothpick.Factory;
import toothpick.Scope;

public final class RoutesFactory implements Factory<LocalHistoryFilterStorage> {
  @Override public LocalHistoryFilterStorage createInstance(Scope container) {
    getTargetScope(container);
    AppPreferences2 p0 = container.getInstance(AppPreferences2.class);
    return new LocalHistoryFilterStorage(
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
