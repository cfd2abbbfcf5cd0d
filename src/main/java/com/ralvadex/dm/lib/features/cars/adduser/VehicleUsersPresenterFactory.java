/*
 * Toothpick factory that builds a VehicleUsersPresenter by pulling each of its seven constructor
 * dependencies from the given scope. It declares no scope annotation and no singleton binding, and
 * its target scope is just the scope it is asked from.
 */
package com.ralvadex.dm.lib.features.cars.adduser;

import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * This builds a VehicleUsersPresenter; a() and c() report false and d passes
 * dependencies through.
 */
public final class VehicleUsersPresenterFactory implements Factory<VehicleUsersPresenter> {

  /**
   * Returning false here and in hasScopeAnnotation means no single instance is cached, so each
   * lookup builds a new presenter.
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
  public Scope getTargetScope(Scope dependencies) {
    return dependencies;
  }

  @Override
  public VehicleUsersPresenter createInstance(Scope dependencies) {
    // The returned scope is not used; all instances are resolved from the scope passed in, which
    // must be able to supply every type requested below.
    getTargetScope(dependencies);
    BaseActivity baseActivity = dependencies.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = dependencies.getInstance(UserSessionManager.class);
    VehicleUsersRepositoryRx vehiclesRepositoryRx = dependencies.getInstance(VehicleUsersRepositoryRx.class);
    GDPRRepositoryRx gdprRepositoryRx = dependencies.getInstance(GDPRRepositoryRx.class);
    VehicleUpdateSource vehicleUpdateSource = dependencies.getInstance(VehicleUpdateSource.class);
    AppPreferences2 appPreferences2 = dependencies.getInstance(AppPreferences2.class);
    Navigator router = dependencies.getInstance(Navigator.class);

    // The argument order matches the presenter's constructor. The AppPreferences2 from the scope
    // supplies the current user id that the presenter hides from the list.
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
