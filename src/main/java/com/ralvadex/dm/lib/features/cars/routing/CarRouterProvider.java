/*
 * Builds a CarRouter from the activity, session manager and app config found in the given scope.
 * It is unscoped and not a singleton, so each call builds a new router.
 */
package com.ralvadex.dm.lib.features.cars.routing;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class CarRouterProvider implements Factory<CarRouter> {

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope dependencies) {
    return dependencies;
  }

  @Override
  public CarRouter createInstance(Scope dependencies) {
    // The returned scope is unused, and lookups use the scope passed in.
    getTargetScope(dependencies);
    BaseActivity activity = dependencies.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = dependencies.getInstance(UserSessionManager.class);
    AppConfig appConfig = dependencies.getInstance(AppConfig.class);

    return new CarRouter(
        activity,
        userSessionManager,
        appConfig
    );
  }
}
