package com.ralvadex.dm.lib.features.shop.ui.dealer;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds ShopContactDealerRouter from the activity, session manager and app config found in the
 * scope.
 */
public final class DealerUseCaseFactory implements a<ShopContactDealerRouter> {

  @Override public ShopContactDealerRouter b(f_2 scope) {
    d(scope);
    BaseActivity activity = scope.a(BaseActivity.class);
    UserSessionManager userSessionManager = scope.a(UserSessionManager.class);
    AppConfig appConfig = scope.a(AppConfig.class);
    // Arguments go in constructor order: activity, session manager, config; a new router on every
    // call.
    return new ShopContactDealerRouter(activity, userSessionManager, appConfig);
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 scope) {
    return scope;
  }
}
