/*
 * Builds a ShopFilterNavigator from three objects looked up in the requesting Toothpick scope: the
 * current BaseActivity, the UserSessionManager and the AppConfig. Nothing is cached, so every
 * createInstance call yields a new navigator.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;

public final class ShopFilterNavigatorFactory implements Factory<ShopFilterNavigator> {
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope container) {
    return container;
  }

  @Override
  public ShopFilterNavigator createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    // The scope or one of its parents has to supply a BaseActivity, which the navigator takes as
    // its first constructor argument.
    final BaseActivity activity = container.getInstance(com.ralvadex.dm.lib.commons.activities.BaseActivity.class);
    final UserSessionManager sessionManager = container.getInstance(com.ralvadex.dm.lib.data.prefs.UserSessionManager.class);
    final AppConfig appConfig = container.getInstance(com.ralvadex.dm.lib.appconfig.model.AppConfig.class);
    return new ShopFilterNavigator(activity, sessionManager, appConfig);
  }
}
