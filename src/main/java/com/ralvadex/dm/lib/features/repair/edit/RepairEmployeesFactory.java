package com.ralvadex.dm.lib.features.repair.edit;

import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.app.storage.Storage;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;

import n.a;
import n.f_2;

/**
 * Builds the serviceman presenter, which also needs the employees repository.
 */
public final class RepairEmployeesFactory implements a<ServicemanPresenter> {
  public RepairEmployeesFactory() {
  }

  @Override
  public ServicemanPresenter b(f_2 container) {
    this.d(container);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    Analytics analytics = container.a(Analytics.class);
    RepairRouter repairRouter = container.a(RepairRouter.class);
    TypedRecordStore recordStore = container.a(TypedRecordStore.class);
    EmployeesRepositoryRx employeesRepository = container.a(EmployeesRepositoryRx.class);
    UserVehicleStore vehicleStorage = container.a(UserVehicleStore.class);
    Storage storage = container.a(Storage.class);
    // The order is positional. Analytics comes before the router here, unlike in some sibling
    // factories.
    return new ServicemanPresenter(activity, userSessionManager, analytics, repairRouter, recordStore, employeesRepository, vehicleStorage, storage);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
