package com.ralvadex.dm.lib.features.cars.adduser;

import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Despite its name this builds a VehicleUsersPresenter; a() and c() report false and d passes
 * dependencies through.
 */
public final class GdprViewModelProvider implements a<VehicleUsersPresenter> {

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 dependencies) {
    return dependencies;
  }

  @Override
  public VehicleUsersPresenter b(f_2 dependencies) {
    // All seven dependencies must be registered before b is called, or the lookups fail.
    d(dependencies);
    BaseActivity baseActivity = dependencies.a(BaseActivity.class);
    UserSessionManager userSessionManager = dependencies.a(UserSessionManager.class);
    VehicleUsersRepositoryRx vehiclesRepositoryRx = dependencies.a(VehicleUsersRepositoryRx.class);
    GDPRRepositoryRx gdprRepositoryRx = dependencies.a(GDPRRepositoryRx.class);
    VehicleUpdateSource vehicleUpdateSource = dependencies.a(VehicleUpdateSource.class);
    AppPreferences2 appPreferences2 = dependencies.a(AppPreferences2.class);
    // Navigator is passed last, matching the presenter constructor order.
    Navigator router = dependencies.a(Navigator.class);

    return new VehicleUsersPresenter(
        baseActivity,
        userSessionManager,
        vehiclesRepositoryRx,
        gdprRepositoryRx,
        vehicleUpdateSource,
        appPreferences2,
        router
    );
  }
}
