/*
 * Resolves eleven collaborators from the caller's Toothpick scope and passes them to the
 * VehiclePresenter constructor in the order they are looked up. Both DealersInteractor and
 * LocationRepository come from other features and must be resolvable from the same scope. An
 * exception from any lookup propagates, and no presenter is built.
 */
package com.ralvadex.dm.lib.features.repair.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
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

/**
 * This factory builds the vehicle presenter. It needs both the navigator and the
 * repair router.
 */
public final class VehiclePresenterFactory implements Factory<VehiclePresenter> {
  public VehiclePresenterFactory() {
  }

  @Override
  public VehiclePresenter createInstance(Scope container) {
    // The target scope is the container itself, so these lookups use the bindings of the
    // requesting scope.
    this.getTargetScope(container);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    UserVehicleStore vehiclesStorage = container.getInstance(UserVehicleStore.class);
    Navigator navigator = container.getInstance(Navigator.class);
    RepairRouter repairRouter = container.getInstance(RepairRouter.class);
    TypedRecordStore recordStore = container.getInstance(TypedRecordStore.class);
    DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
    ApplicationRepositoryRx appRepository = container.getInstance(ApplicationRepositoryRx.class);
    // TokenProvider is held as weatherTokenProvider and the Schedulers instance as storage, and
    // they are the ninth and tenth arguments.
    TokenProvider weatherTokenProvider = container.getInstance(TokenProvider.class);
    Schedulers storage = container.getInstance(Schedulers.class);
    LocationRepository locationRepository = container.getInstance(LocationRepository.class);
    // Argument order is activity, session, vehicle store, navigator, router, record store,
    // dealers, app repository, token provider, Schedulers and location.
    return new VehiclePresenter(activity, userSessionManager, vehiclesStorage, navigator, repairRouter, recordStore, dealersInteractor, appRepository, weatherTokenProvider, storage, locationRepository);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so each request yields a new presenter rather than one cached in the
    // scope.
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
