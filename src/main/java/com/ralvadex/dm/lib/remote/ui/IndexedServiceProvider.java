package com.ralvadex.dm.lib.remote.ui;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;

import n.a;
import n.f_2;

/**
 * Builds a new RemoteVehiclesViewModel. Its constructor takes the presenter first, unlike the
 * other view models here, so the argument order must follow this constructor.
 */
public final class IndexedServiceProvider implements a<RemoteVehiclesViewModel> {
  @Override
  public RemoteVehiclesViewModel b(f_2 container) {
    // d returns the container unchanged, so every lookup uses the container that was passed in.
    d(container);
    MainScreenPresenter mainSceenPresenter = container.a(MainScreenPresenter.class);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager userSession = container.a(UserSessionManager.class);
    UserVehicleStore prefs = container.a(UserVehicleStore.class);
    DeviceService deviceService = container.a(DeviceService.class);
    return new RemoteVehiclesViewModel(mainSceenPresenter, activity, userSession, prefs,
        deviceService);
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
