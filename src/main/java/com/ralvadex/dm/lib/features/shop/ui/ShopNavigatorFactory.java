/*
 * Builds a ShopNavigator for Toothpick from three scope bindings, namely the current BaseActivity,
 * the UserSessionManager and the AppConfig, passed to the constructor in that order. Because the
 * activity comes from the scope, the navigator is tied to whichever activity that scope provides.
 */
package com.ralvadex.dm.lib.features.shop.ui;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ShopNavigatorFactory implements Factory<ShopNavigator> {
  @Override
  public ShopNavigator createInstance(Scope container) {
    getTargetScope(container);
    BaseActivity baseActivity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    AppConfig appConfig = container.getInstance(AppConfig.class);
    // Constructor argument order matters: activity, session manager, then app configuration.
    return new ShopNavigator(baseActivity, userSessionManager, appConfig);
  }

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
}
