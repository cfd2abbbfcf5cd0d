/*
 * Resolves twelve collaborators from the caller's Toothpick scope and passes them positionally to
 * the RepairDealerStepPresenter constructor. The lookups run in the order written, and the first
 * one that throws stops creation. This constructor takes the router first and the activity and
 * session manager last, which is the reverse of most sibling factories. Every argument must
 * therefore keep its exact position.
 */
package com.ralvadex.dm.lib.features.repair.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.app.utils.Schedulers;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * This factory builds the dealer step presenter.
 */
public final class RepairDealerStepPresenterFactory implements Factory<RepairDealerStepPresenter> {
  public RepairDealerStepPresenterFactory() {
  }

  @Override
  public RepairDealerStepPresenter createInstance(Scope container) {
    // The target scope is the container itself, so these lookups see whatever bindings the
    // requesting scope provides.
    this.getTargetScope(container);
    RepairRouter repairRouter = container.getInstance(RepairRouter.class);
    UserVehicleStore vehicleStorage = container.getInstance(UserVehicleStore.class);
    // The Schedulers instance sits in a local named storage and is the third constructor argument.
    Schedulers storage = container.getInstance(Schedulers.class);
    Analytics analytics = container.getInstance(Analytics.class);
    TypedRecordStore recordStore = container.getInstance(TypedRecordStore.class);
    Navigator navigator = container.getInstance(Navigator.class);
    ApplicationRepositoryRx appRepository = container.getInstance(ApplicationRepositoryRx.class);
    // TokenProvider and CatalogRepository are held as weatherTokenProvider and vehicleManager, and
    // they are the eighth and ninth arguments.
    TokenProvider weatherTokenProvider = container.getInstance(TokenProvider.class);
    CatalogRepository vehicleManager = container.getInstance(CatalogRepository.class);
    LocationRepository locationRepository = container.getInstance(LocationRepository.class);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = container.getInstance(UserSessionManager.class);
    // Order is router, vehicle store, Schedulers, analytics, record store, navigator, app
    // repository, token provider, catalog, location, activity, session.
    return new RepairDealerStepPresenter(repairRouter, vehicleStorage, storage, analytics, recordStore, navigator, appRepository, weatherTokenProvider, vehicleManager, locationRepository, activity, sessionManager);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so Toothpick builds a new presenter each time instead of keeping one
    // per scope.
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
