/*
 * Builds a TimeSlotsModule for Toothpick by pulling the activity, the user session manager and the
 * app config from the scope it is given. It passes them straight to the module's constructor.
 */
package com.ralvadex.dm.lib.photo;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class TimeSlotsAdapterFactory implements Factory<TimeSlotsModule> {
  @Override public TimeSlotsModule createInstance(Scope graph) {
    // getTargetScope returns the scope it receives, so every dependency below is looked up in that
    // same scope.
    getTargetScope(graph);
    BaseActivity activity = graph.getInstance(BaseActivity.class);
    UserSessionManager session = graph.getInstance(UserSessionManager.class);
    AppConfig appConfig = graph.getInstance(AppConfig.class);
    return new TimeSlotsModule(
        activity,
        session,
        appConfig);
  }

  /**
   * Both flags are false, so Toothpick treats the created module as unscoped and not a scope
   * singleton.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope graph) {
    return graph;
  }
}
