package com.ralvadex.dm.lib.features.main;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.preferences.AppConfigStorage;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds the MainScreenPresenter that MainScreenModule binds for the main screen's activity scope,
 * taking its seven constructor arguments from the container in constructor order.
 */
public final class MainScreenPresenterFactory implements Factory<MainScreenPresenter> {
  @Override
  public MainScreenPresenter createInstance(Scope container) {
    container = getTargetScope(container);
    UserSessionManager accessManager = container.getInstance(UserSessionManager.class);
    AppConfig appConfig = container.getInstance(AppConfig.class);
    UserVehicleStore userVehicleStore = container.getInstance(UserVehicleStore.class);
    MembershipDateStore membershipStorage = container.getInstance(MembershipDateStore.class);
    ExpiryStore proofOfOwnershipStorage = container.getInstance(ExpiryStore.class);
    AppConfigStorage applicationStorage = container.getInstance(AppConfigStorage.class);
    Navigator router = container.getInstance(Navigator.class);
    return new MainScreenPresenter(accessManager, appConfig, userVehicleStore, membershipStorage,
        proofOfOwnershipStorage, applicationStorage, router);
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
