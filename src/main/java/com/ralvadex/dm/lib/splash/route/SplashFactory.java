package com.ralvadex.dm.lib.splash.route;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a SplashNavigator from the container; the boolean flags and the pass-through scope mirror
 * SplashPresenterFactory.
 */
public final class SplashFactory implements a<SplashNavigator> {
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

  @Override
  public SplashNavigator b(f_2 container) {
    d(container);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    AppConfig appConfig = container.a(AppConfig.class);
    // The activity, session manager and config are all taken from the same container.
    return new SplashNavigator(activity, userSessionManager, appConfig);
  }
}
