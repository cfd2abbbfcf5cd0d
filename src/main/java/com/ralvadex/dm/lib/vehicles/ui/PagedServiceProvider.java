package com.ralvadex.dm.lib.vehicles.ui;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import n.a;
import n.f_2;

/**
 * Builds a new VehiclesViewModel from five dependencies looked up in the container. The order of
 * the constructor arguments must match the VehiclesViewModel constructor.
 */
public final class PagedServiceProvider implements a<VehiclesViewModel> {
  @Override
  public VehiclesViewModel b(f_2 container) {
    // d returns the container unchanged, so every dependency below is looked up in the same
    // container that was passed in.
    d(container);
    UserVehicleStore bb_store = container.a(UserVehicleStore.class);
    ExpiryStore expiryStore = container.a(ExpiryStore.class);
    MainScreenPresenter presenter = container.a(MainScreenPresenter.class);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager session = container.a(UserSessionManager.class);
    return new VehiclesViewModel(bb_store, expiryStore, presenter, activity, session);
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
