/*
 * Builds a ComparisonTabProvider for Toothpick from the BaseActivity, UserSessionManager and
 * AppConfig in the given scope, passed in that order, the same three bindings ShopNavigatorFactory
 * needs. VehicleComparisonActivityInjector stores the result in the activity's navigator field.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ComparisonTabProviderFactory implements Factory<ComparisonTabProvider> {
  @Override
  public ComparisonTabProvider createInstance(Scope container) {
    getTargetScope(container);
    BaseActivity baseActivity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    AppConfig appConfig = container.getInstance(AppConfig.class);
    // Argument order follows the constructor: activity, session manager, then app configuration.
    return new ComparisonTabProvider(baseActivity, userSessionManager, appConfig);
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
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
