/*
 * Builds a ServicemanPresenter from eight collaborators that the requesting Toothpick scope
 * resolves. They are passed to the constructor in lookup order: activity, session, analytics,
 * router, record store, employees repository, vehicle store and Schedulers. An exception from any
 * lookup propagates, and no presenter is created.
 */
package com.ralvadex.dm.lib.features.repair.edit;

import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.app.utils.Schedulers;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ServicemanPresenterFactory implements Factory<ServicemanPresenter> {
  public ServicemanPresenterFactory() {
  }

  @Override
  public ServicemanPresenter createInstance(Scope container) {
    // getTargetScope returns the container itself, so the caller's scope serves every lookup
    // below.
    this.getTargetScope(container);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    Analytics analytics = container.getInstance(Analytics.class);
    RepairRouter repairRouter = container.getInstance(RepairRouter.class);
    TypedRecordStore recordStore = container.getInstance(TypedRecordStore.class);
    // EmployeesRepositoryRx comes from the SDK repository package, so the scope needs a binding
    // for it alongside the app types.
    EmployeesRepositoryRx employeesRepository = container.getInstance(EmployeesRepositoryRx.class);
    UserVehicleStore vehicleStorage = container.getInstance(UserVehicleStore.class);
    Schedulers storage = container.getInstance(Schedulers.class);
    // The Schedulers instance, held in a local named storage, is the last argument.
    return new ServicemanPresenter(activity, userSessionManager, analytics, repairRouter, recordStore, employeesRepository, vehicleStorage, storage);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so each request gets a new presenter.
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
