package com.ralvadex.dm.lib.features.shop.cache;

import n.a;
import n.f_2;

/**
 * Builds a new VehicleCacheWriter on every call from the container's CachedVehiclesStore; both
 * flags below return false.
 */
public final class CacheStoreFactory implements a<VehicleCacheWriter> {
  @Override
  public VehicleCacheWriter b(f_2 container) {
    // d returns the container unchanged, so lookups below use the same container passed in.
    d(container);
    CachedVehiclesStore cachedVehiclesStore = container.a(CachedVehiclesStore.class);
    return new VehicleCacheWriter(cachedVehiclesStore);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
