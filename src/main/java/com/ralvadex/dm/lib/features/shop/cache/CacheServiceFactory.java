package com.ralvadex.dm.lib.features.shop.cache;

import com.ralvadex.dm.lib.data.prefs.TokenProvider;

import n.a;
import n.f_2;

/**
 * Builds a VehicleCacheSynchronizer from three container lookups; a fresh instance is returned on
 * each call.
 */
public final class CacheServiceFactory implements a<VehicleCacheSynchronizer> {
  @Override
  public VehicleCacheSynchronizer b(f_2 container) {
    d(container);
    CachedVehiclesStore cachedVehiclesStore = container.a(CachedVehiclesStore.class);
    com.ralvadex.dm.lib.shop.CachingShopRepository cachingShopRepository = container.a(com.ralvadex.dm.lib.shop.CachingShopRepository.class);
    TokenProvider tokenProvider = container.a(TokenProvider.class);
    // Argument order must match the constructor: store, caching repository, then token provider.
    return new VehicleCacheSynchronizer(cachedVehiclesStore, cachingShopRepository, tokenProvider);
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
