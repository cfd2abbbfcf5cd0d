/*
 * Builds a VehicleComparisonPresenter for Toothpick from six scope bindings: the BaseActivity, the
 * UserSessionManager, a VehicleCacheSynchronizer, a VehicleCacheWriter, a ComparisonNavigator and
 * the CachedVehiclesStore. Unless the scope binds them, the synchronizer and writer are built by
 * CacheServiceFactory and CacheStoreFactory, and each of those also takes a CachedVehiclesStore,
 * so the store is resolved three times in one call. If the store is bound as a single instance,
 * the presenter, writer and synchronizer share it.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore;
import com.ralvadex.dm.lib.features.shop.cache.VehicleCacheSynchronizer;
import com.ralvadex.dm.lib.features.shop.cache.VehicleCacheWriter;

import toothpick.Factory;
import toothpick.Scope;

public final class VehicleComparisonPresenterFactory implements Factory<VehicleComparisonPresenter> {
  @Override
  public VehicleComparisonPresenter createInstance(Scope container) {
    getTargetScope(container);
    BaseActivity baseActivity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    VehicleCacheSynchronizer vehicleCacheSynchronizer = container.getInstance(VehicleCacheSynchronizer.class);
    VehicleCacheWriter vehicleCacheWriter = container.getInstance(VehicleCacheWriter.class);
    ComparisonNavigator comparisonNavigator = container.getInstance(ComparisonNavigator.class);
    CachedVehiclesStore cachedVehiclesStore = container.getInstance(CachedVehiclesStore.class);
    // Arguments follow the constructor order, with the store last even though the cache helpers
    // that depend on it are resolved earlier.
    return new VehicleComparisonPresenter(baseActivity, userSessionManager, vehicleCacheSynchronizer, vehicleCacheWriter, comparisonNavigator, cachedVehiclesStore);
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
