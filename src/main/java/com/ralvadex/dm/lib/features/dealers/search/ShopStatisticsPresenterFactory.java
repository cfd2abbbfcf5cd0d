/*
 * Toothpick factory that builds a ShopStatisticsPresenter by taking each of its nine constructor
 * dependencies from the given scope. Both annotation checks return false, so the factory tells
 * Toothpick that the presenter is neither a singleton nor bound to a scope annotation.
 * getTargetScope returns its argument unchanged, so every lookup happens in the scope passed to
 * createInstance. Constructor arguments are passed in the order the presenter declares them, so
 * any change to that constructor must be mirrored here.
 */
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

import toothpick.Factory;
import toothpick.Scope;

public final class ShopStatisticsPresenterFactory implements Factory<ShopStatisticsPresenter> {
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public ShopStatisticsPresenter createInstance(Scope container) {
    // Returns the same scope, so dependencies come from the caller's scope and not from a parent
    // or child.
    container = getTargetScope(container);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    ShopRepositoryRx shopRepository = container.getInstance(ShopRepositoryRx.class);
    UserVehicleStore userVehicleStore = container.getInstance(UserVehicleStore.class);
    ApplicationRepositoryRx applicationRepository = container.getInstance(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = container.getInstance(TokenProvider.class);
    MainScreenPresenter mainScreenPresenter = container.getInstance(MainScreenPresenter.class);
    Analytics analytics = container.getInstance(Analytics.class);
    ShopStatisticsHolder shopStatisticsHolder = container.getInstance(ShopStatisticsHolder.class);
    return new ShopStatisticsPresenter(activity, userSessionManager, shopRepository, userVehicleStore, applicationRepository, tokenProvider, mainScreenPresenter, analytics, shopStatisticsHolder);
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
