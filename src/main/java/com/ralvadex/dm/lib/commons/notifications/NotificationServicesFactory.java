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
import com.ralvadex.dm.lib.u.tracking.Analytics;

import n.a;
import n.f_2;

/**
 * Builds a new PushNotificationRouter on every request; both flags are false and the passed
 * container is used unchanged.
 */
public final class NotificationServicesFactory implements a<PushNotificationRouter> {

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 selector) {
    return selector;
  }

  @Override public PushNotificationRouter b(f_2 container) {
    f_2 scopedContainer = d(container);
    // The qualifier string must match the name used to bind the Context.
    Context context = scopedContainer.c(Context.class, "com.ralvadex.dm.lib.u.h.a");
    AppConfig appConfig = scopedContainer.a(AppConfig.class);
    AppPreferences2 tokenStore = scopedContainer.a(AppPreferences2.class);
    UserRepositoryRx authRepository = scopedContainer.a(UserRepositoryRx.class);
    UserVehicleStore vehicleStore = scopedContainer.a(UserVehicleStore.class);
    VehicleUsersRepositoryRx vehicleUsersRepository = scopedContainer.a(VehicleUsersRepositoryRx.class);
    VehicleTelematicsRepositoryRx telematicsRepository = scopedContainer.a(VehicleTelematicsRepositoryRx.class);
    VehicleInteractor healthRepository = scopedContainer.a(VehicleInteractor.class);
    DealersRepositoryRx dealersRepository = scopedContainer.a(DealersRepositoryRx.class);
    EmployeesRepositoryRx employeesRepository = scopedContainer.a(EmployeesRepositoryRx.class);
    UserSessionManager sessionState = scopedContainer.a(UserSessionManager.class);
    Analytics messageDisplayer = scopedContainer.a(Analytics.class);
    // Twelve dependencies are passed by position, so the order must match the router constructor
    // exactly.
    return new PushNotificationRouter(context, appConfig, tokenStore, authRepository, vehicleStore, vehicleUsersRepository, telematicsRepository, healthRepository, dealersRepository, employeesRepository, sessionState, messageDisplayer);
  }
}
