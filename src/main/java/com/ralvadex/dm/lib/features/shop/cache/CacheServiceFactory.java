/*
 * Builds a VehicleCacheSynchronizer for Toothpick by resolving a CachedVehiclesStore, a
 * CachingShopRepository and a TokenProvider from the given scope, in that order, and passing them
 * to the constructor in the same order.
 */
package com.ralvadex.dm.lib.features.shop.cache;

import com.ralvadex.dm.lib.data.prefs.TokenProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class CacheServiceFactory implements Factory<VehicleCacheSynchronizer> {
  @Override
  public VehicleCacheSynchronizer createInstance(Scope container) {
    getTargetScope(container);
    CachedVehiclesStore cachedVehiclesStore = container.getInstance(CachedVehiclesStore.class);
    com.ralvadex.dm.lib.shop.CachingShopRepository cachingShopRepository = container.getInstance(com.ralvadex.dm.lib.shop.CachingShopRepository.class);
    TokenProvider tokenProvider = container.getInstance(TokenProvider.class);
    // All three dependencies come from one container, so if that scope binds the store as a single
    // instance, the synchronizer shares it with the other factories that ask for it.
    return new VehicleCacheSynchronizer(cachedVehiclesStore, cachingShopRepository, tokenProvider);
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
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
