package com.ralvadex.dm.lib.features.repair.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.app.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.app.storage.Storage;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.data.prefs.WeatherTokenProvider;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;

import n.a;
import n.f_2;

/**
 * Despite its name, this factory builds the dealer step presenter.
 */
public final class RepairReviewFactory implements a<RepairDealerStepPresenter> {
  public RepairReviewFactory() {
  }

  @Override
  public RepairDealerStepPresenter b(f_2 container) {
    this.d(container);
    RepairRouter repairRouter = container.a(RepairRouter.class);
    UserVehicleStore vehicleStorage = container.a(UserVehicleStore.class);
    Storage storage = container.a(Storage.class);
    Analytics analytics = container.a(Analytics.class);
    TypedRecordStore recordStore = container.a(TypedRecordStore.class);
    Navigator navigator = container.a(Navigator.class);
    ApplicationRepositoryRx appRepository = container.a(ApplicationRepositoryRx.class);
    WeatherTokenProvider weatherTokenProvider = container.a(WeatherTokenProvider.class);
    // The catalog repository is held in a variable named vehicleManager and is passed in the
    // position for that argument.
    CatalogRepository vehicleManager = container.a(CatalogRepository.class);
    LocationRepository locationRepository = container.a(LocationRepository.class);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager sessionManager = container.a(UserSessionManager.class);
    // Unlike the sibling factories, the activity and session are passed last here.
    return new RepairDealerStepPresenter(repairRouter, vehicleStorage, storage, analytics, recordStore, navigator, appRepository, weatherTokenProvider, vehicleManager, locationRepository, activity, sessionManager);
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
