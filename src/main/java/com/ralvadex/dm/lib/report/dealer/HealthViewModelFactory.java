/*
 * Produces a HealthViewModel from five scope bindings: activity, session manager, health
 * presenter, vehicle health manager and analytics, in constructor order.
 */
package com.ralvadex.dm.lib.report.dealer;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.health.ui.HealthPresenter;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import toothpick.Factory;
import toothpick.Scope;

public final class HealthViewModelFactory
    implements Factory<HealthViewModel> {
  @Override
  public HealthViewModel createInstance(Scope c) {
    getTargetScope(c);
    return new HealthViewModel(
            c.getInstance(BaseActivity.class),
          c.getInstance(UserSessionManager.class), 
          c.getInstance(HealthPresenter.class), 
          c.getInstance(VehicleHealthManager.class), 
          c.getInstance(Analytics.class));
  }

  /**
   * Dependencies resolve from the scope passed in.
   */
  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  /**
   * Neither annotation check holds, so the injector treats this view model as unscoped instead of
   * caching one instance per scope.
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
