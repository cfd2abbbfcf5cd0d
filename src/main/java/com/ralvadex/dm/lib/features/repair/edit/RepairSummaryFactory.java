package com.ralvadex.dm.lib.features.repair.edit;

import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;

import n.a;
import n.f_2;

/**
 * Builds the entry presenter from the activity, the session, the router and analytics.
 */
public final class RepairSummaryFactory implements a<RepairEntryPresenter> {
  public RepairSummaryFactory() {
  }

  @Override
  public RepairEntryPresenter b(f_2 container) {
    this.d(container);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    RepairRouter repairRouter = container.a(RepairRouter.class);
    Analytics analytics = container.a(Analytics.class);
    return new RepairEntryPresenter(activity, userSessionManager, repairRouter, analytics);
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
