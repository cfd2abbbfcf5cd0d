package com.ralvadex.dm.lib.report.dealer;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import n.a;
import n.f_2;

/**
 * Resolves the activity, session, navigator and health manager, in constructor order, for the date
 * range picker view model.
 */
public final class DateRangeReportsViewModelFactory
    implements a<DateRangeReportsViewModel> {
  @Override
  public DateRangeReportsViewModel b(f_2 c) {
    d(c);
    return new DateRangeReportsViewModel(
            c.a(BaseActivity.class),
          c.a(UserSessionManager.class), 
          c.a(Navigator.class), 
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
