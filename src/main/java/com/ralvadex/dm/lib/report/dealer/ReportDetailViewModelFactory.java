/*
 * Assembles a ReportViewModel for Toothpick from eleven collaborators in the given scope. These
 * are the activity and session types, the health presenter and manager, analytics, dealer lookup,
 * token and application repositories, location, and the value and date formatters.
 */
package com.ralvadex.dm.lib.report.dealer;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.health.ui.HealthPresenter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ReportDetailViewModelFactory
    implements Factory<ReportViewModel> {
  @Override
  public ReportViewModel createInstance(Scope c) {
    getTargetScope(c);
    // Each getInstance call resolves one binding from c, and the argument order follows the
    // ReportViewModel constructor.
    return new ReportViewModel(
            c.getInstance(BaseActivity.class),
          c.getInstance(UserSessionManager.class), 
          c.getInstance(HealthPresenter.class), 
          c.getInstance(VehicleHealthManager.class), 
          c.getInstance(Analytics.class), 
          c.getInstance(DealersInteractor.class), 
          c.getInstance(TokenProvider.class), 
          c.getInstance(ApplicationRepositoryRx.class), 
          c.getInstance(LocationRepository.class), 
          c.getInstance(ValueFormatter.class), 
          c.getInstance(DateTextFormatter.class));
  }

  /**
   * Resolution happens in the scope that was passed in.
   */
  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  /**
   * Both annotation flags are false, so the scope does not retain the view model as a singleton.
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
