package com.ralvadex.dm.lib.features.rcc;

import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import n.a;
import n.f_2;

/**
 * Builds a CommandRepository from the scope's CommandStorage and VehicleInteractor; a new instance
 * on every call.
 */
public final class CommandRepositoryFactory implements a<CommandRepository> {
  @Override
  public CommandRepository b(f_2 scope) {
    // Returns the scope unchanged, so lookups run on the given scope.
    d(scope);

    final CommandStorage commandStorage = scope.a(CommandStorage.class);
    final VehicleInteractor deviceLink = scope.a(VehicleInteractor.class);

    return new CommandRepository(commandStorage, deviceLink);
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
