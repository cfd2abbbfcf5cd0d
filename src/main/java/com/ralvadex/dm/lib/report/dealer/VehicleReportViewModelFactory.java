/*
 * Creates a VehicleReportViewModel from the scope's activity, session manager and vehicle health
 * manager.
 */
package com.ralvadex.dm.lib.report.dealer;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import toothpick.Factory;
import toothpick.Scope;

public final class VehicleReportViewModelFactory
    implements Factory<VehicleReportViewModel> {
  @Override
  public VehicleReportViewModel createInstance(Scope c) {
    getTargetScope(c);
    return new VehicleReportViewModel(
            c.getInstance(BaseActivity.class),
          c.getInstance(UserSessionManager.class), 
          c.getInstance(VehicleHealthManager.class));
  }

  /**
   * Resolves from the scope it is given.
   */
  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  /**
   * Both annotation checks are false, so the scope creates the view model without retaining it as
   * a singleton.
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
