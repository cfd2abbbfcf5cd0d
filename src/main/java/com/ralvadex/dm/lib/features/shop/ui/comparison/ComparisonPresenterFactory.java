package com.ralvadex.dm.lib.features.shop.ui.comparison;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a ComparisonTabProvider from the activity, session manager and AppConfig.
 */
public final class ComparisonPresenterFactory implements a<ComparisonTabProvider> {
  @Override
  public ComparisonTabProvider b(f_2 container) {
    d(container);
    BaseActivity baseActivity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    AppConfig appConfig = container.a(AppConfig.class);
    // Argument order must match the constructor: activity, session manager, config.
    return new ComparisonTabProvider(baseActivity, userSessionManager, appConfig);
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
