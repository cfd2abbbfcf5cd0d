package com.ralvadex.dm.lib.features.repair.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.app.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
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
 * Despite its name, this factory builds the vehicle presenter. It needs both the navigator and the
 * repair router.
 */
public final class RepairOptionsFactory implements a<VehiclePresenter> {
  public RepairOptionsFactory() {
  }

  @Override
  public VehiclePresenter b(f_2 container) {
    this.d(container);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    UserVehicleStore vehiclesStorage = container.a(UserVehicleStore.class);
    Navigator navigator = container.a(Navigator.class);
    RepairRouter repairRouter = container.a(RepairRouter.class);
    TypedRecordStore recordStore = container.a(TypedRecordStore.class);
    DealersInteractor dealersInteractor = container.a(DealersInteractor.class);
    ApplicationRepositoryRx appRepository = container.a(ApplicationRepositoryRx.class);
    WeatherTokenProvider weatherTokenProvider = container.a(WeatherTokenProvider.class);
    Storage storage = container.a(Storage.class);
    LocationRepository locationRepository = container.a(LocationRepository.class);
    // The location repository is passed last, unlike in other factories, and this matches this
    // constructor's order.
    return new VehiclePresenter(activity, userSessionManager, vehiclesStorage, navigator, repairRouter, recordStore, dealersInteractor, appRepository, weatherTokenProvider, storage, locationRepository);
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
