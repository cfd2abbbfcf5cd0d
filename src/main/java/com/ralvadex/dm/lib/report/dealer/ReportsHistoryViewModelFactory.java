package com.ralvadex.dm.lib.report.dealer;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.health.ui.HealthPresenter;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import n.a;
import n.f_2;

/**
 * Resolves the activity, session, presenter and health manager, in constructor order, for the
 * reports history view model.
 */
public final class ReportsHistoryViewModelFactory
    implements a<ReportsHistoryViewModel> {
  @Override
  public ReportsHistoryViewModel b(f_2 c) {
    d(c);
    return new ReportsHistoryViewModel(
            c.a(BaseActivity.class),
          c.a(UserSessionManager.class), 
          c.a(HealthPresenter.class), 
          c.a(VehicleHealthManager.class));
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }
}
