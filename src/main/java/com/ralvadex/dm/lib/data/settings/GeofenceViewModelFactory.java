package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import n.a;
import n.f_2;

/**
 * Builds a GeofenceEditorViewModel from the activity, session, vehicle interactor and vehicle
 * store found in the scope.
 */
public final class GeofenceViewModelFactory implements a<GeofenceEditorViewModel> {
  @Override
  public GeofenceEditorViewModel b(f_2 scope) {
    scope = this.d(scope);
    BaseActivity activity = scope.a(BaseActivity.class);
    UserSessionManager sessionManager = scope.a(UserSessionManager.class);
    VehicleInteractor vehicleInteractor = scope.a(VehicleInteractor.class);
    UserVehicleStore userVehicleStore = scope.a(UserVehicleStore.class);
    return new GeofenceEditorViewModel(activity, sessionManager, vehicleInteractor, userVehicleStore);
  }

  @Override
  public f_2 d(f_2 scope) {
    return scope;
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
