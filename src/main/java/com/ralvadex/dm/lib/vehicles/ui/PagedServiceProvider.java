/*
 * Toothpick factory that builds a new VehiclesViewModel on every call from five scope lookups: the
 * vehicle store, the expiry store, the main screen presenter, the activity and the user session.
 * No scope or singleton annotation is reported, and the target scope is the caller's own.
 */
package com.ralvadex.dm.lib.vehicles.ui;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import toothpick.Factory;
import toothpick.Scope;

public final class PagedServiceProvider implements Factory<VehiclesViewModel> {
  @Override
  public VehiclesViewModel createInstance(Scope container) {
    getTargetScope(container);
    // Every dependency is resolved before construction, so a missing binding fails here rather
    // than inside the view model.
    UserVehicleStore bb_store = container.getInstance(UserVehicleStore.class);
    ExpiryStore expiryStore = container.getInstance(ExpiryStore.class);
    MainScreenPresenter presenter = container.getInstance(MainScreenPresenter.class);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager session = container.getInstance(UserSessionManager.class);
    return new VehiclesViewModel(bb_store, expiryStore, presenter, activity, session);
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
