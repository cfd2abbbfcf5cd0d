/*
 * Toothpick factory that builds PushNotificationRouter from twelve dependencies resolved in the
 * requesting scope itself. Unlike NotificationManagerFactory, it reports no scope annotation and
 * returns the given scope unchanged as its target. As a result, bindings from the asking scope,
 * child-scope bindings included, are what the router receives.
 */
package com.ralvadex.dm.lib.commons.notifications;

import android.content.Context;

import com.melvitec.sdk.repo.dealers.DealersRepositoryRx;
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.analytics.Analytics;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationServicesFactory implements Factory<PushNotificationRouter> {

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  /**
   * Neither a scope annotation nor the singleton flag is reported, so this factory does not bind
   * the router to any particular scope.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope selector) {
    return selector;
  }

  @Override public PushNotificationRouter createInstance(Scope container) {
    Scope scopedContainer = getTargetScope(container);
    // The Context comes from the same named binding that NotificationManagerFactory uses.
    Context context = scopedContainer.getInstance(Context.class, "com.ralvadex.dm.lib.u.h.a");
    AppConfig appConfig = scopedContainer.getInstance(AppConfig.class);
    AppPreferences2 tokenStore = scopedContainer.getInstance(AppPreferences2.class);
    UserRepositoryRx authRepository = scopedContainer.getInstance(UserRepositoryRx.class);
    UserVehicleStore vehicleStore = scopedContainer.getInstance(UserVehicleStore.class);
    VehicleUsersRepositoryRx vehicleUsersRepository = scopedContainer.getInstance(VehicleUsersRepositoryRx.class);
    VehicleTelematicsRepositoryRx telematicsRepository = scopedContainer.getInstance(VehicleTelematicsRepositoryRx.class);
    VehicleInteractor healthRepository = scopedContainer.getInstance(VehicleInteractor.class);
    DealersRepositoryRx dealersRepository = scopedContainer.getInstance(DealersRepositoryRx.class);
    EmployeesRepositoryRx employeesRepository = scopedContainer.getInstance(EmployeesRepositoryRx.class);
    UserSessionManager sessionState = scopedContainer.getInstance(UserSessionManager.class);
    Analytics analytics = scopedContainer.getInstance(Analytics.class);
    // Several local names differ from the types they hold: healthRepository is a
    // VehicleInteractor, authRepository a UserRepositoryRx and sessionState a UserSessionManager.
    // Match by type when reordering or adding arguments, since the order must follow the
    // PushNotificationRouter constructor.
    return new PushNotificationRouter(context, appConfig, tokenStore, authRepository, vehicleStore, vehicleUsersRepository, telematicsRepository, healthRepository, dealersRepository, employeesRepository, sessionState, analytics);
  }
}
