package com.ralvadex.dm.lib.report.dealer;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.app.location.LocationRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.health.ui.HealthPresenter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import n.a;
import n.f_2;

/**
 * Builds a ReportViewModel. The eleven dependencies are resolved in the constructor's exact order,
 * and since several of them are unrelated services, mixing up the order would pass mismatched
 * types.
 */
public final class ReportDetailViewModelFactory
    implements a<ReportViewModel> {
  @Override
  public ReportViewModel b(f_2 c) {
    d(c);
    return new ReportViewModel(
            c.a(BaseActivity.class),
          c.a(UserSessionManager.class), 
          c.a(HealthPresenter.class), 
          c.a(VehicleHealthManager.class), 
          c.a(Analytics.class), 
          c.a(DealersInteractor.class), 
          c.a(TokenProvider.class), 
          c.a(ApplicationRepositoryRx.class), 
          c.a(LocationRepository.class), 
          c.a(ValueFormatter.class), 
          c.a(DateTextFormatter.class));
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
