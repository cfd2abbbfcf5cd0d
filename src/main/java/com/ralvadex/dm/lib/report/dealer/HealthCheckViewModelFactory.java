/*
 * Creates ManualHealthCheckViewModel instances from the scope's activity, session manager, health
 * presenter and vehicle health manager, passed in constructor order.
 */
package com.ralvadex.dm.lib.report.dealer;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.health.ui.HealthPresenter;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import toothpick.Factory;
import toothpick.Scope;

public final class HealthCheckViewModelFactory
    implements Factory<ManualHealthCheckViewModel> {
  @Override
  public ManualHealthCheckViewModel createInstance(Scope c) {
    getTargetScope(c);
    return new ManualHealthCheckViewModel(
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
   * Returning false here and in hasScopeAnnotation marks the view model as unscoped, so the scope
   * does not hold on to it as a singleton.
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
