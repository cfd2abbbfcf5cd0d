/*
 * Tells Toothpick how to build a ServicesViewModel by constructor injection: createInstance
 * fetches five dependencies from the given scope, one getInstance call each, and returns a new
 * view model on every call.
 */
package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.dashboardhome.ServicesViewModel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;

import toothpick.Factory;
import toothpick.Scope;

// Creates the view model with its dependencies taken from the given scope.
public final class ServicesViewModelFactory implements Factory<ServicesViewModel> {
  @Override
  public ServicesViewModel createInstance(Scope container) {
    getTargetScope(container);
    // Arguments are positional: the two stores come first, then MainScreenPresenter, BaseActivity
    // and UserSessionManager; keep this list in step with the constructor's parameter order.
    return new ServicesViewModel(
      container.getInstance(UserVehicleStore.class),
      container.getInstance(ExpiryStore.class),
      container.getInstance(MainScreenPresenter.class),
      container.getInstance(BaseActivity.class),
      container.getInstance(UserSessionManager.class)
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
