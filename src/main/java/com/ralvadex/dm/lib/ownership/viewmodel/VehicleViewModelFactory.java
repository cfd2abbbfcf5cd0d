package com.ralvadex.dm.lib.ownership.viewmodel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;

import n.a;
import n.f_2;

public final class VehicleViewModelFactory implements a<VehicleViewModel> {

  @Override
  public VehicleViewModel b(f_2 container) {
    container = d(container);
    BaseActivity baseActivity = container.a(BaseActivity.class);
    UserSessionManager prefs = container.a(UserSessionManager.class);
    Navigator navigator = container.a(Navigator.class);
    ExpiryStore expiryStore = container.a(ExpiryStore.class);
    UserVehicleStore vehicleRepository = container.a(UserVehicleStore.class);
    return new VehicleViewModel(baseActivity, prefs, navigator, expiryStore,
        vehicleRepository);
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
  public f_2 d(f_2 parentContainer) {
    return parentContainer;
  }
}
