package com.ralvadex.dm.lib.features.rcc;

import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import n.a;
import n.f_2;

/**
 * Builds RccServiceImpl from the scope's VehicleInteractor, UserVehicleStore and
 * CommandRepository; a new instance on every call.
 */
public final class RccServiceFactory implements a<RccServiceImpl> {
  @Override
  public RccServiceImpl b(f_2 scope) {
    // Returns the scope unchanged, so lookups run on the given scope.
    d(scope);

    final VehicleInteractor deviceLink = scope.a(VehicleInteractor.class);
    final UserVehicleStore vehicleProvider = scope.a(UserVehicleStore.class);
    final CommandRepository commandRepository = scope.a(CommandRepository.class);

    return new RccServiceImpl(deviceLink, vehicleProvider, commandRepository);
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
  public f_2 d(f_2 scope) {
    return scope;
  }
}
