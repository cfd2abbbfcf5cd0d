package com.ralvadex.dm.lib.photo;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds the time slots module from the graph's activity, user session and app config.
 */
public final class TimeSlotsAdapterFactory implements a<TimeSlotsModule> {
  /**
   * The graph passed in is used as is, since d returns it unchanged.
   */
  @Override public TimeSlotsModule b(f_2 graph) {
    d(graph);
    BaseActivity activity = graph.a(BaseActivity.class);
    UserSessionManager session = graph.a(UserSessionManager.class);
    AppConfig appConfig = graph.a(AppConfig.class);
    return new TimeSlotsModule(
        activity,
        session,
        appConfig);
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 graph) {
    return graph;
  }
}
