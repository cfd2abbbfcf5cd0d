package com.ralvadex.dm.lib.features.cars.connection.ui;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a CarConnectionNavigator from the activity, session manager and app config that the
 * container resolves.
 */
public final class CarConnectionPresenterFactory implements a<CarConnectionNavigator> {
  @Override
  public CarConnectionNavigator b(f_2 container) {
    d(container);
    // Constructor arguments are resolved in this order, and that order must match the navigator's
    // constructor signature.
    return new CarConnectionNavigator(container.a(BaseActivity.class),
        container.a(UserSessionManager.class),
        container.a(AppConfig.class));
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }
}
