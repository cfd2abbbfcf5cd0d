/*
 * Constructs a VehicleViewModel from thirteen dependencies, each looked up in the given Toothpick
 * scope: the vehicle store, session manager and token provider, the Rx repositories for
 * telematics, application, road assistance, user and GDPR data, plus location, address, analytics,
 * the main screen presenter and the activity. The scope passed in is the one used for every
 * lookup.
 */
package com.ralvadex.dm.lib.screens.vehicle;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.melvitec.sdk.repo.roadassist.RoadAssistRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileRepositoryFactory implements Factory<VehicleViewModel> {

  @Override
  public VehicleViewModel createInstance(Scope container) {
    getTargetScope(container);

    // Every argument is resolved before the constructor runs, in the order the constructor
    // declares its parameters, so reordering parameters there means reordering these calls to
    // match.
    return new VehicleViewModel(
        container.getInstance(UserVehicleStore.class),
        container.getInstance(VehicleTelematicsRepositoryRx.class),
        container.getInstance(ApplicationRepositoryRx.class),
        container.getInstance(RoadAssistRepositoryRx.class),
        container.getInstance(TokenProvider.class),
        container.getInstance(LocationRepository.class),
        container.getInstance(AddressProvider.class),
        container.getInstance(UserRepositoryRx.class),
        container.getInstance(GDPRRepositoryRx.class),
        container.getInstance(MainScreenPresenter.class),
        container.getInstance(Analytics.class),
        container.getInstance(BaseActivity.class),
        container.getInstance(UserSessionManager.class));
  }

  /**
   * False here means the scope keeps no single instance, so each request yields a new view model
   * with freshly resolved dependencies.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

}
