/*
 * Builds a ReportTrackingViewModel from the scope's activity, session manager, navigator, vehicle
 * health manager and analytics, in the order the constructor takes them.
 */
package com.ralvadex.dm.lib.report.dealer;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ReportTrackingViewModelFactory
    implements Factory<ReportTrackingViewModel> {
  @Override
  public ReportTrackingViewModel createInstance(Scope c) {
    getTargetScope(c);
    return new ReportTrackingViewModel(
            c.getInstance(BaseActivity.class),
          c.getInstance(UserSessionManager.class), 
          c.getInstance(Navigator.class), 
          c.getInstance(VehicleHealthManager.class), 
          c.getInstance(Analytics.class));
  }

  /**
   * Bindings are looked up in the scope passed in.
   */
  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  /**
   * Returns false, like hasScopeAnnotation, so the scope creates the view model without keeping it
   * as a singleton.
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
