package com.ralvadex.dm.lib.w.i.screens;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a CreditRouter from the activity, session manager and app config found in the scope.
 */
public final class ScreenFactory implements a<CreditRouter> {
  @Override
  public CreditRouter b(f_2 scope) {
    // d returns the scope unchanged, so all lookups use the scope passed in.
    d(scope);
    BaseActivity activity = scope.a(BaseActivity.class);
    UserSessionManager sessionManager = scope.a(UserSessionManager.class);
    AppConfig appConfig = scope.a(AppConfig.class);
    return new CreditRouter(activity, sessionManager, appConfig);
  }

  /**
   * Both flags return false for this factory.
   */
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 scope) {
    return scope;
  }
}
