package com.ralvadex.dm.lib.history.share;

import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import n.a;
import n.f_2;

/**
 * Factory class for MovingStateProvider.
 */
public final class StatsPresenterFactory implements a<MovingStateProvider> {
  /**
   * Resolves both dependencies from the container on every call and builds a new
   * MovingStateProvider each time, so no instance is shared between callers.
   */
  @Override public MovingStateProvider b(f_2 container) {
    d(container);
    UserVehicleStore p0 = container.a(UserVehicleStore.class);
    VehicleInteractor p1 = container.a(VehicleInteractor.class);
    return new MovingStateProvider(
        p0,
        p1
    );

  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
