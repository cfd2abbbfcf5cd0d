/*
 * Resolves the activity, user session manager and app config from the requesting scope and passes
 * them, in that order, to the RepairScreenRegistry constructor.
 */
package com.ralvadex.dm.lib.features.repair.dialog;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * This factory produces the repair screen registry.
 */
public final class RepairScreenRegistryFactory implements Factory<RepairScreenRegistry> {
  public RepairScreenRegistryFactory() {
  }

  @Override
  public RepairScreenRegistry createInstance(Scope container) {
    this.getTargetScope(container);
    // Nothing here catches exceptions, so if any lookup throws, the exception propagates and no
    // registry is built.
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    AppConfig appConfig = container.getInstance(AppConfig.class);
    return new RepairScreenRegistry(activity, userSessionManager, appConfig);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so Toothpick creates a new registry each time instead of keeping one
    // per scope.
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
