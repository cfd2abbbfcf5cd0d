package com.ralvadex.dm.lib.w.b0.routing;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;

/**
 * Builds a SettingsRouter from an activity, a session manager and the app config it gets from the
 * container.
 */
public final class SettingsRouterFactory implements a<SettingsRouter> {
  @Override public n.f_2 d(n.f_2 container) {
    return container;
  }

  @Override public SettingsRouter b(n.f_2 container) {
    d(container);

    /**
     * Retrieve the activity with which to initialize the router.
     */
    BaseActivity root = container.a(BaseActivity.class);

    /**
     * Retrieve the session manager
     */
    UserSessionManager sessionManager = container.a(UserSessionManager.class);

    /**
     * Retrieve local configuration data
     */
    AppConfig appConfig = container.a(AppConfig.class);
    return new SettingsRouter(root, sessionManager, appConfig);
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }
}
