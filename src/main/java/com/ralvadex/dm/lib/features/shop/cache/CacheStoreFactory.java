/*
 * Builds a VehicleCacheWriter for Toothpick by resolving a CachedVehiclesStore from the given
 * scope and passing it to the constructor.
 */
package com.ralvadex.dm.lib.features.shop.cache;

import toothpick.Factory;
import toothpick.Scope;

public final class CacheStoreFactory implements Factory<VehicleCacheWriter> {
  @Override
  public VehicleCacheWriter createInstance(Scope container) {
    getTargetScope(container);
    CachedVehiclesStore cachedVehiclesStore = container.getInstance(CachedVehiclesStore.class);
    return new VehicleCacheWriter(cachedVehiclesStore);
  }

  /**
   * Returning false for both annotation checks makes the binding unscoped, so Toothpick calls
   * createInstance for each request instead of caching one writer.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
