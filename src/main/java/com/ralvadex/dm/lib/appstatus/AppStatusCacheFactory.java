package com.ralvadex.dm.lib.appstatus;

import n.a;
import n.f_2;

/**
 * Builds a new VehicleUpdateRelay on every request, using nothing from the container it is given.
 */
public final class AppStatusCacheFactory implements a<VehicleUpdateRelay> {
  @Override public VehicleUpdateRelay b(f_2 container) {
    return new VehicleUpdateRelay();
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
  public f_2 d(f_2 rootContainer) {
    // If this factory is not scoped then any scoped container will do.
    return rootContainer;
  }
}
