/*
 * Toothpick factory that builds a new CommandRepository for each request, resolving its
 * CommandStorage and VehicleInteractor from the given scope. Both annotation flags return false,
 * so the instance is neither bound to a scope nor kept as a singleton.
 */
package com.ralvadex.dm.lib.features.rcc;

import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class CommandRepositoryFactory implements Factory<CommandRepository> {
  @Override
  public CommandRepository createInstance(Scope scope) {
    getTargetScope(scope);

    final CommandStorage commandStorage = scope.getInstance(CommandStorage.class);
    final VehicleInteractor deviceLink = scope.getInstance(VehicleInteractor.class);

    return new CommandRepository(commandStorage, deviceLink);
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
