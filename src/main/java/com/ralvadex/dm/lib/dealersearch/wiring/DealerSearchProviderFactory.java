package com.ralvadex.dm.lib.dealersearch.wiring;

import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

public final class DealerSearchProviderFactory implements n.a<UserVehicleSourceImpl> {

  @Override
  public boolean c(  ) {
    return false;
  }

  @Override
  public boolean a(  ) {
    return false;
  }

  @Override
  public UserVehicleSourceImpl b(n.f_2 container) {
    container = d(container);
    UserVehicleStore store = container.a(UserVehicleStore.class);
    // A new source over the container's UserVehicleStore is created on every call.
    return new UserVehicleSourceImpl(store);
  }

  @Override
  public n.f_2 d(n.f_2 container) {
    return container;
  }
}
