package com.ralvadex.dm.lib.features.cars.connection.ui.init;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import n.a;
import n.f_2;

/**
 * Builds a CarConnectionInitViewModel from the application repository, vehicle store, token
 * provider, navigator, activity and session manager.
 */
public final class PairingPresenterFactory implements a<CarConnectionInitViewModel> {
  @Override
  public CarConnectionInitViewModel b(f_2 container) {
    d(container);
    // Arguments follow the constructor's parameter order; every type here needs a binding in the
    // container.
    return new CarConnectionInitViewModel(
        container.a(ApplicationRepositoryRx.class),
        container.a(UserVehicleStore.class),
        container.a(TokenProvider.class),
        container.a(Navigator.class),
        container.a(BaseActivity.class),
        container.a(UserSessionManager.class));
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }
}
