/*
 * Toothpick factory that builds a new GeofenceEditorViewModel from the activity, user session
 * manager, vehicle interactor and user vehicle store it resolves in the given scope.
 * getTargetScope returns the scope unchanged, and both annotation checks return false, so
 * Toothpick does not keep the instance as a singleton or bind it to a particular scope.
 */
package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class GeofenceViewModelFactory implements Factory<GeofenceEditorViewModel> {
  @Override
  public GeofenceEditorViewModel createInstance(Scope scope) {
    scope = this.getTargetScope(scope);
    BaseActivity activity = scope.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = scope.getInstance(UserSessionManager.class);
    VehicleInteractor vehicleInteractor = scope.getInstance(VehicleInteractor.class);
    UserVehicleStore userVehicleStore = scope.getInstance(UserVehicleStore.class);
    return new GeofenceEditorViewModel(activity, sessionManager, vehicleInteractor, userVehicleStore);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
