/*
 * Toothpick factory that assembles RccServiceImpl from the scope's VehicleInteractor,
 * UserVehicleStore and CommandRepository, passed to the constructor in that order. It reports no
 * scope or singleton annotation, so each request creates a new instance.
 */
package com.ralvadex.dm.lib.features.rcc;

import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import toothpick.Factory;
import toothpick.Scope;

public final class RccServiceFactory implements Factory<RccServiceImpl> {
  @Override
  public RccServiceImpl createInstance(Scope scope) {
    getTargetScope(scope);

    final VehicleInteractor deviceLink = scope.getInstance(VehicleInteractor.class);
    final UserVehicleStore vehicleProvider = scope.getInstance(UserVehicleStore.class);
    final CommandRepository commandRepository = scope.getInstance(CommandRepository.class);

    return new RccServiceImpl(deviceLink, vehicleProvider, commandRepository);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
