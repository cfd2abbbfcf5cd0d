package com.ralvadex.dm.lib.features.main;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds the main screen's router from the container, like SplashFactory builds the splash's.
 */
public final class MainScreenRouterFactory implements Factory<MainScreenFactory> {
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
  public MainScreenFactory createInstance(Scope container) {
    getTargetScope(container);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    AppConfig appConfig = container.getInstance(AppConfig.class);
    // The activity, session manager and config are all taken from the same container.
    return new MainScreenFactory(activity, userSessionManager, appConfig);
  }

}
