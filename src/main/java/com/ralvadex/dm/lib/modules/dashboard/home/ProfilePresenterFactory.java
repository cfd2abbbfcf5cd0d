/*
 * Tells Toothpick how to build a ProfilePresenter by constructor injection: createInstance asks
 * the given scope for five dependencies, one getInstance call each, and returns a new presenter on
 * every call.
 */
package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.dashboardhome.ProfilePresenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import toothpick.Factory;
import toothpick.Scope;

// Creates the presenter with its dependencies taken from the given scope.
public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {
  @Override
  public ProfilePresenter createInstance(Scope container) {
    getTargetScope(container);
    // Arguments are positional and must stay in the constructor's parameter order; the
    // BaseActivity passed here is whatever instance the scope resolves for that type.
    return new ProfilePresenter(
      container.getInstance(MainScreenPresenter.class),
      container.getInstance(BaseActivity.class),
      container.getInstance(UserSessionManager.class),
      container.getInstance(UserVehicleStore.class),
      container.getInstance(DeviceService.class)
    );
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
