/*
 * Builds a LifestyleFragmentFactory for Toothpick from the activity, user session and AppConfig
 * resolved in the given scope.
 */
package com.ralvadex.dm.lib.lifestyle.presenter;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenFactory implements Factory<LifestyleFragmentFactory> {
  @Override
  public LifestyleFragmentFactory createInstance(final Scope scope) {
    final Scope currentScope = getTargetScope(scope);
    final BaseActivity arg0 = currentScope.getInstance(BaseActivity.class);
    final UserSessionManager arg1 = currentScope.getInstance(UserSessionManager.class);
    // AppConfig is the only input here that the lifestyle presenter factories do not also take, so
    // the scope must bind it for this object to be created. Each createInstance call still returns
    // a new LifestyleFragmentFactory.
    final AppConfig arg2 = currentScope.getInstance(AppConfig.class);
    return new LifestyleFragmentFactory(arg0,arg1,arg2);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(final Scope scope) {
    return scope;
  }
}
