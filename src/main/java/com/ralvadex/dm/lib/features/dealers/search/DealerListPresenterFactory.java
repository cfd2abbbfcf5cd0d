package com.ralvadex.dm.lib.features.dealers.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.shop.ShopRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.dealers.ShopStatisticsHolder;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import n.a;
import n.f_2;

/**
 * Builds a ShopStatisticsPresenter from the container passed to b; every dependency is looked up
 * by class on each call.
 */
public final class DealerListPresenterFactory implements a<ShopStatisticsPresenter> {
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  /**
   * d is applied first so any container remapping happens before lookups; here d returns the
   * container unchanged.
   */
  @Override public ShopStatisticsPresenter b(f_2 container) {
    container = d(container);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    ShopRepositoryRx shopRepository = container.a(ShopRepositoryRx.class);
    UserVehicleStore userVehicleStore = container.a(UserVehicleStore.class);
    ApplicationRepositoryRx applicationRepository = container.a(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = container.a(TokenProvider.class);
    MainScreenPresenter mainScreenPresenter = container.a(MainScreenPresenter.class);
    Analytics analytics = container.a(Analytics.class);
    ShopStatisticsHolder shopStatisticsHolder = container.a(ShopStatisticsHolder.class);
    // Argument order must match the ShopStatisticsPresenter constructor.
    return new ShopStatisticsPresenter(activity, userSessionManager, shopRepository, userVehicleStore, applicationRepository, tokenProvider, mainScreenPresenter, analytics, shopStatisticsHolder);
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
