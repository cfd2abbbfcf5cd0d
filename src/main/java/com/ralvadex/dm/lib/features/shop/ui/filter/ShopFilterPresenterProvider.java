package com.ralvadex.dm.lib.features.shop.ui.filter;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;

public final class ShopFilterPresenterProvider implements a<ShopFilterNavigator> {
  @Override
  public boolean c() {
    return false;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public n.f_2 d(n.f_2 container) {
    return container;
  }

  /**
   * Builds a ShopFilterNavigator from three container lookups; the container must supply
   * BaseActivity, UserSessionManager and AppConfig.
   */
  @Override
  public ShopFilterNavigator b(n.f_2 container) {
    container = d(container);
    // The three lookups happen in constructor argument order; reordering them only changes lookup
    // order, not the result.
    final BaseActivity activity = container.a(com.ralvadex.dm.lib.commons.activities.BaseActivity.class);
    final UserSessionManager sessionManager = container.a(com.ralvadex.dm.lib.data.prefs.UserSessionManager.class);
    final AppConfig appConfig = container.a(com.ralvadex.dm.lib.appconfig.model.AppConfig.class);
    return new ShopFilterNavigator(activity, sessionManager, appConfig);
  }
}
