package com.ralvadex.dm.lib.features.cars.routing;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a CarRouter bound to the current activity; a() and c() report false and d passes
 * dependencies through.
 */
public final class CarRouterProvider implements a<CarRouter> {

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 dependencies) {
    return dependencies;
  }

  @Override
  public CarRouter b(f_2 dependencies) {
    d(dependencies);
    // All three lookups must be registered in dependencies before b is called.
    BaseActivity activity = dependencies.a(BaseActivity.class);
    UserSessionManager userSessionManager = dependencies.a(UserSessionManager.class);
    AppConfig appConfig = dependencies.a(AppConfig.class);

    return new CarRouter(
        activity,
        userSessionManager,
        appConfig
    );
  }
}
