package com.ralvadex.dm.lib.features.cars.adduser;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a VehicleListViewModel from dependencies looked up in
 * the container.
 */
public final class VehicleListViewModelFactory implements Factory<VehicleListViewModel> {
  @Override
  public VehicleListViewModel createInstance(Scope container) {
    // d returns the container unchanged, so all lookups use the container that was passed in.
    final Scope _container_ = getTargetScope(container);
    final BaseActivity baseActivity = _container_.getInstance(BaseActivity.class);
    final UserSessionManager navigator = _container_.getInstance(UserSessionManager.class);
    final UserVehicleStore vehicleRepository = _container_.getInstance(UserVehicleStore.class);
    final AppConfig appConfig = _container_.getInstance(AppConfig.class);
    final ApplicationRepositoryRx appRepository = _container_.getInstance(ApplicationRepositoryRx.class);
    final TokenProvider appConfigProvider = _container_.getInstance(TokenProvider.class);
    final MainScreenPresenter router = _container_.getInstance(MainScreenPresenter.class);
    return new VehicleListViewModel(baseActivity, navigator, vehicleRepository, appConfig, appRepository, appConfigProvider, router);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return  false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
