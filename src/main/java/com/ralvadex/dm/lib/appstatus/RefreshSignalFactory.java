package com.ralvadex.dm.lib.appstatus;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new BehaviorRefreshSignal on every request, using nothing from the container it is
 * given.
 */
public final class RefreshSignalFactory implements Factory<BehaviorRefreshSignal> {
  @Override public BehaviorRefreshSignal createInstance(Scope container) {
    return new BehaviorRefreshSignal();
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope rootContainer) {
    // If this factory is not scoped then any scoped container will do.
    return rootContainer;
  }
}
