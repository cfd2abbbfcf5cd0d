package com.ralvadex.dm.lib.screens.vehicle;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.melvitec.sdk.repo.roadassist.RoadAssistRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import n.a;
import n.f_2;

/**
 * Builds VehicleViewModel from thirteen dependencies, each resolved from the container by its
 * class.
 */
public final class ProfileRepositoryFactory implements a<VehicleViewModel> {

  @Override
  public VehicleViewModel b(f_2 container) {
    d(container);

    // The argument order must match the VehicleViewModel constructor; adding a dependency means
    // resolving it from the container here as well.
    return new VehicleViewModel(
        container.a(UserVehicleStore.class),
        container.a(VehicleTelematicsRepositoryRx.class),
        container.a(ApplicationRepositoryRx.class),
        container.a(RoadAssistRepositoryRx.class),
        container.a(TokenProvider.class),
        container.a(LocationRepository.class),
        container.a(AddressProvider.class),
        container.a(UserRepositoryRx.class),
        container.a(GDPRRepositoryRx.class),
        container.a(MainScreenPresenter.class),
        container.a(Analytics.class),
        container.a(BaseActivity.class),
        container.a(UserSessionManager.class));
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

}
