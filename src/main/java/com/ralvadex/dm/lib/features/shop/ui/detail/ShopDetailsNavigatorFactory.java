/*
 * Supplies ShopDetailsNavigator to Toothpick by looking up a BaseActivity, the UserSessionManager
 * and the AppConfig in the given scope and passing them to a new navigator on each call.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ShopDetailsNavigatorFactory implements Factory<ShopDetailsNavigator> {

  @Override public ShopDetailsNavigator createInstance(Scope scope) {
    getTargetScope(scope);
    BaseActivity activity = scope.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = scope.getInstance(UserSessionManager.class);
    AppConfig appConfig = scope.getInstance(AppConfig.class);
    // The same three dependencies, in the same order, that ShopContactDealerRouterFactory gives
    // the router; both annotation checks below return false.
    return new ShopDetailsNavigator(activity, userSessionManager, appConfig);
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
