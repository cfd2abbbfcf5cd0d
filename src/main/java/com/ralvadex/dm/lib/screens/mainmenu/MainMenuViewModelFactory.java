/*
 * Constructs a MainMenuViewModel by pulling each of its five constructor dependencies from the
 * given Toothpick scope, in the order the constructor takes them.
 */
package com.ralvadex.dm.lib.screens.mainmenu;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import toothpick.Factory;
import toothpick.Scope;

public final class MainMenuViewModelFactory implements Factory<MainMenuViewModel> {

  @Override
  public MainMenuViewModel createInstance(Scope container) {
    getTargetScope(container);

    return new MainMenuViewModel(
        container.getInstance(MainScreenPresenter.class),
        container.getInstance(BaseActivity.class),
        container.getInstance(UserSessionManager.class),
        container.getInstance(UserVehicleStore.class),
        container.getInstance(DeviceService.class));
  }

  /**
   * False means the scope does not keep the result as a singleton, so each request builds a new
   * view model and resolves its dependencies again.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returns the given scope as is, so dependencies resolve from whichever scope made the request.
   */
  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

}
