package com.ralvadex.dm.lib.screens.mainmenu;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import n.a;
import n.f_2;

/**
 * Builds MainMenuViewModel from five dependencies taken from the container.
 */
public final class SummaryPresenterFactory implements a<MainMenuViewModel> {

  @Override
  public MainMenuViewModel b(f_2 container) {
    d(container);

    // The argument order must match the MainMenuViewModel constructor, since each type is resolved
    // by class.
    return new MainMenuViewModel(
        container.a(MainScreenPresenter.class),
        container.a(BaseActivity.class),
        container.a(UserSessionManager.class),
        container.a(UserVehicleStore.class),
        container.a(DeviceService.class));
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
