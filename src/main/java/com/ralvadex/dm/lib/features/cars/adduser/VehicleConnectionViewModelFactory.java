package com.ralvadex.dm.lib.features.cars.adduser;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import n.a;
import n.f_2;

/**
 * Builds a VehicleListViewModel, not a VehicleConnectionViewModel, from dependencies looked up in
 * the container.
 */
public final class VehicleConnectionViewModelFactory implements a<VehicleListViewModel> {
  @Override
  public VehicleListViewModel b(f_2 container) {
    // d returns the container unchanged, so all lookups use the container that was passed in.
    final f_2 _container_ = d(container);
    final BaseActivity baseActivity = _container_.a(BaseActivity.class);
    final UserSessionManager navigator = _container_.a(UserSessionManager.class);
    final UserVehicleStore vehicleRepository = _container_.a(UserVehicleStore.class);
    final AppConfig appConfig = _container_.a(AppConfig.class);
    final ApplicationRepositoryRx appRepository = _container_.a(ApplicationRepositoryRx.class);
    final TokenProvider appConfigProvider = _container_.a(TokenProvider.class);
    final MainScreenPresenter router = _container_.a(MainScreenPresenter.class);
    return new VehicleListViewModel(baseActivity, navigator, vehicleRepository, appConfig, appRepository, appConfigProvider, router);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return  false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
