package com.ralvadex.dm.lib.report.dealer;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import n.a;
import n.f_2;

/**
 * Resolves the activity, session manager and health manager, in constructor order, to build the
 * vehicle report view model.
 */
public final class VehicleReportViewModelFactory
    implements a<VehicleReportViewModel> {
  @Override
  public VehicleReportViewModel b(f_2 c) {
    d(c);
    return new VehicleReportViewModel(
            c.a(BaseActivity.class),
          c.a(UserSessionManager.class), 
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
