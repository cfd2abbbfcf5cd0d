package com.ralvadex.dm.lib.assistance;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.melvitec.sdk.repo.roadassist.RoadAssistRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.ui.analytics.Analytics;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.ui.location.LocationRepository;

import n.a;
import n.f_2;

/**
 * Fetches each HomeViewModel dependency from the container by class and passes them in the
 * constructor's order.
 */
public final class HomeViewModelFactory implements a<HomeViewModel> {

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public HomeViewModel b(f_2 container) {
    container = d(container);
    // Variable names differ from the types they hold, so match them by type, not by name, when
    // reordering.
    BaseActivity activityHost = container.a(BaseActivity.class);
    UserSessionManager accountInfo = container.a(UserSessionManager.class);
    Analytics router = container.a(Analytics.class);
    AddressProvider geocoder = container.a(AddressProvider.class);
    LocationRepository locationRepository = container.a(LocationRepository.class);
    TokenProvider appConfig = container.a(TokenProvider.class);
    GDPRRepositoryRx gdprRepository = container.a(GDPRRepositoryRx.class);
    UserRepositoryRx userRepository = container.a(UserRepositoryRx.class);
    // The application repository is only passed to the constructor and is not kept as a field
    // there.
    ApplicationRepositoryRx applicationRepository = container.a(ApplicationRepositoryRx.class);
    VehicleInteractor telematicsRepository = container.a(VehicleInteractor.class);
    UserVehicleStore vehicleSelection = container.a(UserVehicleStore.class);
    RoadAssistRepositoryRx roadAssistRepository = container.a(RoadAssistRepositoryRx.class);
    RefreshSignal featureFlags = container.a(RefreshSignal.class);
    // Argument order must match the HomeViewModel constructor exactly, and several neighbours
    // share no type, so a swap fails to compile only sometimes.
    return new HomeViewModel(activityHost, accountInfo, router, geocoder, locationRepository, appConfig, gdprRepository, userRepository, applicationRepository, telematicsRepository, vehicleSelection, roadAssistRepository, featureFlags);
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

  @Override
  public boolean a() {
    return false;
  }
}
