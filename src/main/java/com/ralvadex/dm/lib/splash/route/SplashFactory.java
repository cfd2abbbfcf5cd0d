/*
 * Toothpick factory that builds a SplashNavigator from the activity, session manager and app
 * config found in the given scope. It has no scope or singleton annotation, so each call returns a
 * fresh navigator.
 */
package com.ralvadex.dm.lib.splash.route;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SplashFactory implements Factory<SplashNavigator> {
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

  @Override
  public SplashNavigator createInstance(Scope container) {
    getTargetScope(container);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    AppConfig appConfig = container.getInstance(AppConfig.class);
    // The arguments follow the order of SplashNavigator's constructor.
    return new SplashNavigator(activity, userSessionManager, appConfig);
  }
}
