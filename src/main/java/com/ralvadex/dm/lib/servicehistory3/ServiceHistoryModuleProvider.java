/*
 * Toothpick factory that builds a new ServiceHistoryModule on each createInstance call, pulling
 * the activity, session manager and app config from the given scope. Both annotation checks return
 * false and getTargetScope hands back the scope it receives, so the factory resolves everything
 * from the caller's scope.
 */
package com.ralvadex.dm.lib.servicehistory3;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ServiceHistoryModuleProvider implements Factory<ServiceHistoryModule> {
  @Override
  public ServiceHistoryModule createInstance(Scope c) {
    getTargetScope(c);
    BaseActivity activity = c.getInstance(com.ralvadex.dm.lib.commons.activities.BaseActivity.class);
    UserSessionManager sessionManager = c.getInstance(UserSessionManager.class);
    AppConfig appConfig = c.getInstance(AppConfig.class);
    return new ServiceHistoryModule(activity,sessionManager,appConfig);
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
  public Scope getTargetScope(Scope parentContainer) {
    return parentContainer;
  }
}
