package com.ralvadex.dm.lib.features.shop.ui.comparison;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore;
import com.ralvadex.dm.lib.features.shop.cache.VehicleCacheSynchronizer;
import com.ralvadex.dm.lib.features.shop.cache.VehicleCacheWriter;

import n.a;
import n.f_2;

/**
 * Builds a VehicleComparisonPresenter from six container lookups, including the cache
 * synchronizer, writer and store.
 */
public final class ComparisonStoreFactory implements a<VehicleComparisonPresenter> {
  @Override
  public VehicleComparisonPresenter b(f_2 container) {
    d(container);
    BaseActivity baseActivity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    // Synchronizer and writer are resolved through the container, so their own factories decide
    // whether each is shared or new.
    VehicleCacheSynchronizer vehicleCacheSynchronizer = container.a(VehicleCacheSynchronizer.class);
    VehicleCacheWriter vehicleCacheWriter = container.a(VehicleCacheWriter.class);
    ComparisonNavigator comparisonNavigator = container.a(ComparisonNavigator.class);
    CachedVehiclesStore cachedVehiclesStore = container.a(CachedVehiclesStore.class);
    // Arguments must stay in constructor order: activity, session, synchronizer, writer,
    // navigator, store.
    return new VehicleComparisonPresenter(baseActivity, userSessionManager, vehicleCacheSynchronizer, vehicleCacheWriter, comparisonNavigator, cachedVehiclesStore);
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
