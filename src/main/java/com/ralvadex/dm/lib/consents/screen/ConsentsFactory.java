package com.ralvadex.dm.lib.consents.screen;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a ConsentsScreenModel from the activity, session and config held by the container. Both
 * flags return false and d passes the container through unchanged.
 */
public final class ConsentsFactory implements a<ConsentsScreenModel> {

  @Override
  public ConsentsScreenModel b(f_2 container) {
    d(container);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager userSession = container.a(UserSessionManager.class);
    AppConfig config = container.a(AppConfig.class);

    return new ConsentsScreenModel(activity, userSession, config);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
