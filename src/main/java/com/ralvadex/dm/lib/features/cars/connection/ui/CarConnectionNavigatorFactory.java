/*
 * Creates a new CarConnectionNavigator on each call. Its three constructor arguments, a
 * BaseActivity, a UserSessionManager and an AppConfig, are each resolved from the given Toothpick
 * scope.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class CarConnectionNavigatorFactory implements Factory<CarConnectionNavigator> {
  @Override
  public CarConnectionNavigator createInstance(Scope container) {
    getTargetScope(container);
    // The argument order must match the CarConnectionNavigator constructor. The scope, or one of
    // its parents, must be able to supply a BaseActivity, so this runs from a scope where the
    // hosting activity is available.
    return new CarConnectionNavigator(container.getInstance(BaseActivity.class),
        container.getInstance(UserSessionManager.class),
        container.getInstance(AppConfig.class));
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
