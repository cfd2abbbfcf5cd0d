/*
 * Toothpick factory that builds a SettingsRouter from the BaseActivity, UserSessionManager and
 * AppConfig bound in the requesting scope, so that scope must hold an activity binding. It reports
 * no scope or singleton annotation.
 */
package com.ralvadex.dm.lib.w.b0.routing;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;

public final class SettingsRouterFactory implements Factory<SettingsRouter> {
  @Override public toothpick.Scope getTargetScope(toothpick.Scope container) {
    return container;
  }

  @Override public SettingsRouter createInstance(toothpick.Scope container) {
    // The returned scope is discarded; all three lookups use container directly.
    getTargetScope(container);

    /**
     * Retrieve the activity with which to initialize the router.
     */
    BaseActivity root = container.getInstance(BaseActivity.class);

    /**
     * Retrieve the session manager
     */
    UserSessionManager sessionManager = container.getInstance(UserSessionManager.class);

    /**
     * Retrieve local configuration data
     */
    AppConfig appConfig = container.getInstance(AppConfig.class);
    // Reaches the protected constructor through package access.
    return new SettingsRouter(root, sessionManager, appConfig);
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
