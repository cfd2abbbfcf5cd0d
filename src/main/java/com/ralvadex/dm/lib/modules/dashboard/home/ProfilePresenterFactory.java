package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import n.a;
import n.f_2;

// Creates the presenter with its dependencies taken from the given scope.
public final class ProfilePresenterFactory implements a<ProfilePresenter> {
  @Override
  public ProfilePresenter b(f_2 container) {
    d(container);
    // The argument order follows the presenter's constructor and differs from the other factories,
    // so each argument must be matched by type.
    return new ProfilePresenter(
      container.a(MainScreenPresenter.class),
      container.a(BaseActivity.class),
      container.a(UserSessionManager.class),
      container.a(UserVehicleStore.class),
      container.a(DeviceService.class)
    );
  }

  /**
   * Both a and c return false, so a new presenter is built on each call.
   */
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
