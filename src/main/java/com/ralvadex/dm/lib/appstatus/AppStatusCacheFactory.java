package com.ralvadex.dm.lib.appstatus;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new VehicleUpdateRelay on every request, using nothing from the container it is given.
 */
public final class AppStatusCacheFactory implements Factory<VehicleUpdateRelay> {
  @Override public VehicleUpdateRelay createInstance(Scope container) {
    return new VehicleUpdateRelay();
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
