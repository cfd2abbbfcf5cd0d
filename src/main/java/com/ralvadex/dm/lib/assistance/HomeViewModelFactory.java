/*
 * Toothpick factory that builds a new HomeViewModel on each call. It looks up the view model's
 * thirteen dependencies in the given scope and passes them to the constructor in order.
 */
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
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.core.location.LocationRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeViewModelFactory implements Factory<HomeViewModel> {

  /**
   * Reports no scope annotation, so this factory is not bound to a particular scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public HomeViewModel createInstance(Scope container) {
    // getTargetScope returns the scope unchanged, so every lookup below uses the caller's scope.
    container = getTargetScope(container);
    BaseActivity activityHost = container.getInstance(BaseActivity.class);
    UserSessionManager accountInfo = container.getInstance(UserSessionManager.class);
    // The Analytics instance is held in a variable named router and passed as the third
    // constructor argument.
    Analytics router = container.getInstance(Analytics.class);
    AddressProvider geocoder = container.getInstance(AddressProvider.class);
    LocationRepository locationRepository = container.getInstance(LocationRepository.class);
    TokenProvider appConfig = container.getInstance(TokenProvider.class);
    GDPRRepositoryRx gdprRepository = container.getInstance(GDPRRepositoryRx.class);
    UserRepositoryRx userRepository = container.getInstance(UserRepositoryRx.class);
    ApplicationRepositoryRx applicationRepository = container.getInstance(ApplicationRepositoryRx.class);
    VehicleInteractor telematicsRepository = container.getInstance(VehicleInteractor.class);
    UserVehicleStore vehicleSelection = container.getInstance(UserVehicleStore.class);
    RoadAssistRepositoryRx roadAssistRepository = container.getInstance(RoadAssistRepositoryRx.class);
    RefreshSignal featureFlags = container.getInstance(RefreshSignal.class);
    // Each call constructs a fresh instance, which immediately starts the view model's constructor
    // subscriptions.
    return new HomeViewModel(activityHost, accountInfo, router, geocoder, locationRepository, appConfig, gdprRepository, userRepository, applicationRepository, telematicsRepository, vehicleSelection, roadAssistRepository, featureFlags);
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  /**
   * No singleton annotation, so the created view model is not cached in the scope.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
