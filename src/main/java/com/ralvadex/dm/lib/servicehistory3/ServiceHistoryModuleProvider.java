package com.ralvadex.dm.lib.servicehistory3;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a ServiceHistoryModule from the activity, session manager and app config resolved out of
 * the container it is given.
 */
public final class ServiceHistoryModuleProvider implements a<ServiceHistoryModule> {
  @Override
  public ServiceHistoryModule b(f_2 c) {
    // d returns its argument unchanged, so the dependencies come from the container passed in.
    d(c);
    BaseActivity activity = c.a(com.ralvadex.dm.lib.commons.activities.BaseActivity.class);
    UserSessionManager sessionManager = c.a(UserSessionManager.class);
    AppConfig appConfig = c.a(AppConfig.class);
    return new ServiceHistoryModule(activity,sessionManager,appConfig);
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
  public f_2 d(f_2 parentContainer) {
    return parentContainer;
  }
}
