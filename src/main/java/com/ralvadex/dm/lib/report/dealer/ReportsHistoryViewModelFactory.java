/*
 * Constructs a ReportsHistoryViewModel from the scope's activity, session manager, health
 * presenter and vehicle health manager, in constructor order.
 */
package com.ralvadex.dm.lib.report.dealer;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.health.ui.HealthPresenter;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ReportsHistoryViewModelFactory
    implements Factory<ReportsHistoryViewModel> {
  @Override
  public ReportsHistoryViewModel createInstance(Scope c) {
    getTargetScope(c);
    return new ReportsHistoryViewModel(
            c.getInstance(BaseActivity.class),
          c.getInstance(UserSessionManager.class), 
          c.getInstance(HealthPresenter.class), 
          c.getInstance(VehicleHealthManager.class));
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  /**
   * False here and in hasScopeAnnotation, so the view model is not kept as a singleton of the
   * scope.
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
