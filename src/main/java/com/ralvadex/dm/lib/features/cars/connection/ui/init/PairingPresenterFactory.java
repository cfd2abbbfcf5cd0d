/*
 * Produces a CarConnectionInitViewModel on each call, getting all six constructor dependencies
 * from the provided Toothpick scope. PairingScreenMembersInjector requests this type when it
 * injects a CarConnectionInitFragment.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.init;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import toothpick.Factory;
import toothpick.Scope;

public final class PairingPresenterFactory implements Factory<CarConnectionInitViewModel> {
  @Override
  public CarConnectionInitViewModel createInstance(Scope container) {
    getTargetScope(container);
    // The dependencies are passed in constructor order: ApplicationRepositoryRx, UserVehicleStore,
    // TokenProvider, Navigator, BaseActivity, UserSessionManager. A scope that lacks any of them
    // makes this call fail, so the init screen's scope must provide all of them, including the
    // BaseActivity.
    return new CarConnectionInitViewModel(
        container.getInstance(ApplicationRepositoryRx.class),
        container.getInstance(UserVehicleStore.class),
        container.getInstance(TokenProvider.class),
        container.getInstance(Navigator.class),
        container.getInstance(BaseActivity.class),
        container.getInstance(UserSessionManager.class));
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
