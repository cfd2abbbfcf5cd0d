/*
 * Builds a new SplashPresenter for Toothpick. It pulls each of the presenter's twelve dependencies
 * from the given scope and passes them to the constructor. The factory declares no scope or
 * singleton annotation, so each request creates a fresh presenter in the scope it was asked from,
 * and the factory keeps nothing.
 */
package com.ralvadex.dm.lib.splash.presenter;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.notifications.PushNotificationRouter;
import com.ralvadex.dm.lib.preferences.AppConfigStorage;
import com.ralvadex.dm.lib.preferences.AppStartTracker;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.appstatus.AppStatusStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.di.provider.MaintenanceModeRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Returning false means Toothpick does not keep one shared presenter in a scope.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    // Without a scope annotation, the factory works in whatever scope it is called from.
    return container;
  }

  @Override
  public SplashPresenter createInstance(Scope container) {
    getTargetScope(container);
    // Dependencies are looked up by class only, so the argument order below must stay in step with
    // the parameter order of SplashPresenter's constructor.
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    AppStatusStore appStatusStore = container.getInstance(AppStatusStore.class);
    CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
    ApplicationRepositoryRx applicationRepository = container.getInstance(ApplicationRepositoryRx.class);
    DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
    MaintenanceModeRepository maintenanceModeRepository = container.getInstance(MaintenanceModeRepository.class);
    Navigator navigator = container.getInstance(Navigator.class);
    PushNotificationRouter pushNotificationRouter = container.getInstance(PushNotificationRouter.class);
    AppStartTracker appStartTracker = container.getInstance(AppStartTracker.class);
    AppConfig appConfig = container.getInstance(AppConfig.class);
    AppConfigStorage appConfigStorage = container.getInstance(AppConfigStorage.class);
    // Each call returns a new instance.
    return new SplashPresenter(activity, userSessionManager, appStatusStore, catalogRepository,
        applicationRepository, dealersInteractor, maintenanceModeRepository, navigator,
        pushNotificationRouter, appStartTracker, appConfig, appConfigStorage);
  }
}
