package com.ralvadex.dm.lib.splash.presenter;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.notifications.PushNotificationRouter;
import com.ralvadex.dm.lib.preferences.AppConfigStorage;
import com.ralvadex.dm.lib.preferences.AppStartTracker;
import com.ralvadex.dm.lib.core.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.appstatus.AppStatusStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.di.provider.MaintenanceModeRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a SplashPresenter with its twelve dependencies, each looked up by class in the container
 * passed to b.
 */
public final class SplashPresenterFactory implements a<SplashPresenter> {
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

  @Override
  public SplashPresenter b(f_2 container) {
    d(container);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    AppStatusStore appStatusStore = container.a(AppStatusStore.class);
    CatalogRepository catalogRepository = container.a(CatalogRepository.class);
    ApplicationRepositoryRx applicationRepository = container.a(ApplicationRepositoryRx.class);
    DealersInteractor dealersInteractor = container.a(DealersInteractor.class);
    MaintenanceModeRepository maintenanceModeRepository = container.a(MaintenanceModeRepository.class);
    Navigator navigator = container.a(Navigator.class);
    PushNotificationRouter pushNotificationRouter = container.a(PushNotificationRouter.class);
    AppStartTracker appStartTracker = container.a(AppStartTracker.class);
    AppConfig appConfig = container.a(AppConfig.class);
    AppConfigStorage appConfigStorage = container.a(AppConfigStorage.class);
    // Argument order must match the SplashPresenter constructor; AppStatusStore and
    // ApplicationRepositoryRx sit in neighbouring slots with similar parameter names.
    return new SplashPresenter(activity, userSessionManager, appStatusStore, catalogRepository,
        applicationRepository, dealersInteractor, maintenanceModeRepository, navigator,
        pushNotificationRouter, appStartTracker, appConfig, appConfigStorage);
  }
}
