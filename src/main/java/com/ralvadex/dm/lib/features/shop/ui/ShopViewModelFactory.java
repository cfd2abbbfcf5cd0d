package com.ralvadex.dm.lib.features.shop.ui;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a ShopNavigator from the current BaseActivity, the session manager and AppConfig.
 */
public final class ShopViewModelFactory implements a<ShopNavigator> {
  @Override
  public ShopNavigator b(f_2 container) {
    d(container);
    BaseActivity baseActivity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    AppConfig appConfig = container.a(AppConfig.class);
    // Argument order must match ShopNavigator's constructor: activity, session manager, config.
    return new ShopNavigator(baseActivity, userSessionManager, appConfig);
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
