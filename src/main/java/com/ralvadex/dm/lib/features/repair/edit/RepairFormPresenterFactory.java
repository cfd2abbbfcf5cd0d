/*
 * Builds a RepairFormPresenter from ten dependencies that the caller's Toothpick scope resolves.
 * Each lookup's position matches the constructor parameter it feeds, so the code reads top to
 * bottom in argument order. An exception from any lookup propagates, and no presenter is built.
 */
package com.ralvadex.dm.lib.features.repair.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.app.utils.Schedulers;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class RepairFormPresenterFactory implements Factory<RepairFormPresenter> {
  public RepairFormPresenterFactory() {
  }

  @Override
  public RepairFormPresenter createInstance(Scope container) {
    // The returned scope is the container itself, so every lookup uses the bindings of the
    // caller's scope.
    this.getTargetScope(container);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSession = container.getInstance(UserSessionManager.class);
    UserVehicleStore vehicleStorage = container.getInstance(UserVehicleStore.class);
    RepairRouter repairRouter = container.getInstance(RepairRouter.class);
    DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
    TypedRecordStore recordStore = container.getInstance(TypedRecordStore.class);
    ApplicationRepositoryRx appRepository = container.getInstance(ApplicationRepositoryRx.class);
    LocationRepository locationRepository = container.getInstance(LocationRepository.class);
    // TokenProvider is held as weatherTokenProvider and the Schedulers instance as storage, and
    // they are the ninth and tenth arguments.
    TokenProvider weatherTokenProvider = container.getInstance(TokenProvider.class);
    Schedulers storage = container.getInstance(Schedulers.class);
    // A new constructor parameter needs both a lookup above and a matching argument position here.
    return new RepairFormPresenter(activity, userSession, vehicleStorage, repairRouter, dealersInteractor, recordStore, appRepository, locationRepository, weatherTokenProvider, storage);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so Toothpick creates a new presenter per request. Its collaborators
    // are shared only if their own bindings are scoped.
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
