package com.ralvadex.dm.lib.report.dealer;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import n.a;
import n.f_2;

/**
 * Resolves the activity, session, navigator, health manager and analytics, in constructor order,
 * for the tracking view model.
 */
public final class ReportTrackingViewModelFactory
    implements a<ReportTrackingViewModel> {
  @Override
  public ReportTrackingViewModel b(f_2 c) {
    d(c);
    return new ReportTrackingViewModel(
            c.a(BaseActivity.class),
          c.a(UserSessionManager.class), 
          c.a(Navigator.class), 
          c.a(VehicleHealthManager.class), 
          c.a(Analytics.class));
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
