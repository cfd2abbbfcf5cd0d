/*
 * Toothpick factory that builds a CreditRouter from the activity, session manager and app config
 * resolved in the given scope. It runs no member injection and declares no scope or singleton
 * annotation, so createInstance constructs a new router on each call.
 */
package com.ralvadex.dm.lib.w.i.screens;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenFactory implements Factory<CreditRouter> {
  @Override
  public CreditRouter createInstance(Scope scope) {
    getTargetScope(scope);
    BaseActivity activity = scope.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = scope.getInstance(UserSessionManager.class);
    AppConfig appConfig = scope.getInstance(AppConfig.class);
    return new CreditRouter(activity, sessionManager, appConfig);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
