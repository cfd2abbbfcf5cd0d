package com.ralvadex.dm.lib.report.dealer;

import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.health.ui.HealthPresenter;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import n.a;
import n.f_2;

/**
 * Builds a HealthViewModel by resolving each constructor dependency from the container passed in;
 * the argument order must match the constructor's parameter order.
 */
public final class HealthViewModelFactory
    implements a<HealthViewModel> {
  @Override
  public HealthViewModel b(f_2 c) {
    // The container comes back unchanged from d, so this call has no effect on what gets resolved.
    d(c);
    return new HealthViewModel(
            c.a(BaseActivity.class),
          c.a(UserSessionManager.class), 
          c.a(HealthPresenter.class), 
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
