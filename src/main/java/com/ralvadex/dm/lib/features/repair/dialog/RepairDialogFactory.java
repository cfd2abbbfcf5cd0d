package com.ralvadex.dm.lib.features.repair.dialog;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Despite its name, this factory produces the repair screen registry.
 */
public final class RepairDialogFactory implements a<RepairScreenRegistry> {
  public RepairDialogFactory() {
  }

  @Override
  public RepairScreenRegistry b(f_2 container) {
    this.d(container);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    AppConfig appConfig = container.a(AppConfig.class);
    // The registry needs the current activity, so it can only be built inside an activity-scoped
    // container.
    return new RepairScreenRegistry(activity, userSessionManager, appConfig);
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
