package com.ralvadex.dm.lib.features.requests.partsaccessories.models;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Creates a PartsScreenRegistry bound to the current activity, session manager and app config from
 * the container.
 */
public final class PartsRequestLoader implements a<PartsScreenRegistry> {

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public PartsScreenRegistry b(f_2 container) {
    d(container);

    // The registry holds the BaseActivity resolved here, so it is tied to that activity's
    // container.
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager sessionManager = container.a(UserSessionManager.class);
    AppConfig appConfig = container.a(AppConfig.class);
    return new PartsScreenRegistry(activity,sessionManager,appConfig);
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
