/*
 * Builds DateRangeReportsViewModel instances for Toothpick by pulling the activity, session
 * manager, navigator and vehicle health manager from the given scope, in constructor order.
 */
package com.ralvadex.dm.lib.report.dealer;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import toothpick.Factory;
import toothpick.Scope;

public final class DateRangeReportsViewModelFactory
    implements Factory<DateRangeReportsViewModel> {
  @Override
  public DateRangeReportsViewModel createInstance(Scope c) {
    getTargetScope(c);
    return new DateRangeReportsViewModel(
            c.getInstance(BaseActivity.class),
          c.getInstance(UserSessionManager.class), 
          c.getInstance(Navigator.class), 
          c.getInstance(VehicleHealthManager.class));
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  /**
   * False here and in hasScopeAnnotation, so the view model is declared neither scoped nor a scope
   * singleton, and the scope does not keep the instance.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
