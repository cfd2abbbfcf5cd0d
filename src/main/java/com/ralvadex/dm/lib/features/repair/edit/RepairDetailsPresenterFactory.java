package com.ralvadex.dm.lib.features.repair.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.app.location.LocationRepository;
import com.ralvadex.dm.lib.app.storage.Storage;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.data.prefs.WeatherTokenProvider;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;

import n.a;
import n.f_2;

/**
 * Builds the repair form presenter. All ten dependencies must be registered in the container, or
 * resolution fails when this is requested.
 */
public final class RepairDetailsPresenterFactory implements a<RepairFormPresenter> {
  public RepairDetailsPresenterFactory() {
  }

  @Override
  public RepairFormPresenter b(f_2 container) {
    this.d(container);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager userSession = container.a(UserSessionManager.class);
    UserVehicleStore vehicleStorage = container.a(UserVehicleStore.class);
    RepairRouter repairRouter = container.a(RepairRouter.class);
    DealersInteractor dealersInteractor = container.a(DealersInteractor.class);
    TypedRecordStore recordStore = container.a(TypedRecordStore.class);
    ApplicationRepositoryRx appRepository = container.a(ApplicationRepositoryRx.class);
    LocationRepository locationRepository = container.a(LocationRepository.class);
    WeatherTokenProvider weatherTokenProvider = container.a(WeatherTokenProvider.class);
    Storage storage = container.a(Storage.class);
    // The argument order follows the constructor. Several arguments share similar store types, so
    // a mismatch could still compile if the types line up.
    return new RepairFormPresenter(activity, userSession, vehicleStorage, repairRouter, dealersInteractor, recordStore, appRepository, locationRepository, weatherTokenProvider, storage);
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
