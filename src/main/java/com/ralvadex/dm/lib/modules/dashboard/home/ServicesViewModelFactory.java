package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;

import n.a;
import n.f_2;

// Creates the view model with its dependencies taken from the given scope.
public final class ServicesViewModelFactory implements a<ServicesViewModel> {
  @Override
  public ServicesViewModel b(f_2 container) {
    d(container);
    // The constructor arguments must stay in this order, which is the order of the view model's
    // parameters.
    return new ServicesViewModel(
      container.a(UserVehicleStore.class),
      container.a(ExpiryStore.class),
      container.a(MainScreenPresenter.class),
      container.a(BaseActivity.class),
      container.a(UserSessionManager.class)
    );
  }

  /**
   * a and c both return false, so this factory keeps no flag set and creates a new view model on
   * every call.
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
