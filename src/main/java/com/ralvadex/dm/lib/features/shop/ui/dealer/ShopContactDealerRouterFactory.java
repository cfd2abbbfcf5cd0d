/*
 * Supplies ShopContactDealerRouter to Toothpick: createInstance reads the current BaseActivity,
 * the UserSessionManager and the AppConfig from the scope and passes them to the router's
 * constructor in that order.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ShopContactDealerRouterFactory implements Factory<ShopContactDealerRouter> {

  @Override public ShopContactDealerRouter createInstance(Scope scope) {
    getTargetScope(scope);
    BaseActivity activity = scope.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = scope.getInstance(UserSessionManager.class);
    AppConfig appConfig = scope.getInstance(AppConfig.class);
    // The same three dependencies, in the same order, that ShopDetailsNavigatorFactory passes to
    // ShopDetailsNavigator.
    return new ShopContactDealerRouter(activity, userSessionManager, appConfig);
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
