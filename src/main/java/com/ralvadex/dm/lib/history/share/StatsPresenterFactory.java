/*
 * Resolves UserVehicleStore and VehicleInteractor from the given scope and passes them, in that
 * order, to a new MovingStateProvider on each call.
 */
package com.ralvadex.dm.lib.history.share;

import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for MovingStateProvider.
 */
public final class StatsPresenterFactory implements Factory<MovingStateProvider> {
  @Override public MovingStateProvider createInstance(Scope container) {
    getTargetScope(container);
    UserVehicleStore p0 = container.getInstance(UserVehicleStore.class);
    VehicleInteractor p1 = container.getInstance(VehicleInteractor.class);
    // HistoryPresenter builds its own MovingStateProvider from the same two dependencies with new,
    // so the instances it observes do not pass through this factory.
    return new MovingStateProvider(
        p0,
        p1
    );

  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
