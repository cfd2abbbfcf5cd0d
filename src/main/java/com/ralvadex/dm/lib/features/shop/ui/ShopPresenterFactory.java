package com.ralvadex.dm.lib.features.shop.ui;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore;

import n.a;
import n.f_2;

/**
 * Builds a ShopPresenter from four container lookups, returning a fresh instance each call.
 */
public final class ShopPresenterFactory implements a<ShopPresenter> {
  @Override
  public ShopPresenter b(f_2 container) {
    d(container);
    BaseActivity baseActivity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    CachedVehiclesStore cachedVehiclesStore = container.a(CachedVehiclesStore.class);
    Navigator navigator = container.a(Navigator.class);
    // Arguments go in constructor order: activity, session manager, cached store, navigator;
    // reordering same-typed slots would not fail to compile only if types matched.
    return new ShopPresenter(baseActivity, userSessionManager, cachedVehiclesStore, navigator);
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
