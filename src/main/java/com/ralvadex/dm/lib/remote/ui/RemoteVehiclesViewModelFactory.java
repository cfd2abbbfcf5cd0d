/*
 * Toothpick factory that builds a new RemoteVehiclesViewModel on each call from five dependencies
 * looked up in the given scope: the main screen presenter, the activity, the user session, the
 * vehicle store and the device service. It declares no scope or singleton annotation and targets
 * the caller's scope.
 */
package com.ralvadex.dm.lib.remote.ui;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoteVehiclesViewModelFactory implements Factory<RemoteVehiclesViewModel> {
  @Override
  public RemoteVehiclesViewModel createInstance(Scope container) {
    getTargetScope(container);
    // Each lookup resolves a binding from the scope; if any one is missing, getInstance fails
    // before the view model is constructed.
    MainScreenPresenter mainSceenPresenter = container.getInstance(MainScreenPresenter.class);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSession = container.getInstance(UserSessionManager.class);
    UserVehicleStore prefs = container.getInstance(UserVehicleStore.class);
    DeviceService deviceService = container.getInstance(DeviceService.class);
    return new RemoteVehiclesViewModel(mainSceenPresenter, activity, userSession, prefs,
        deviceService);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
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
