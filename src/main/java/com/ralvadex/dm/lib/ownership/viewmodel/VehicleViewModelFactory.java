/*
 * Builds a VehicleViewModel for Toothpick from the requesting scope. Creating it has side effects:
 * the constructor writes today's date to the ExpiryStore resolved here and starts fetching the
 * selected vehicle, so each createInstance call repeats both.
 */
package com.ralvadex.dm.lib.ownership.viewmodel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;

import toothpick.Factory;
import toothpick.Scope;

public final class VehicleViewModelFactory implements Factory<VehicleViewModel> {

  @Override
  public VehicleViewModel createInstance(Scope container) {
    container = getTargetScope(container);
    BaseActivity baseActivity = container.getInstance(BaseActivity.class);
    UserSessionManager prefs = container.getInstance(UserSessionManager.class);
    Navigator navigator = container.getInstance(Navigator.class);
    // The ExpiryStore is only handed to the constructor; the view model keeps no reference to it.
    ExpiryStore expiryStore = container.getInstance(ExpiryStore.class);
    UserVehicleStore vehicleRepository = container.getInstance(UserVehicleStore.class);
    return new VehicleViewModel(baseActivity, prefs, navigator, expiryStore,
        vehicleRepository);
  }

  /**
   * Both flags are false and the parent scope is returned unchanged, so the factory imposes no
   * scoping of its own.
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
  public Scope getTargetScope(Scope parentContainer) {
    return parentContainer;
  }
}
