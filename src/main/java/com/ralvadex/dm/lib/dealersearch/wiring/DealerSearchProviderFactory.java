/*
 * Toothpick factory that builds a new UserVehicleSourceImpl on each call and takes its
 * UserVehicleStore from the scope it is given. Both annotation flags are false and getTargetScope
 * returns its argument, so no instance is cached and the scope is not changed.
 */
package com.ralvadex.dm.lib.dealersearch.wiring;

import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

public final class DealerSearchProviderFactory implements toothpick.Factory<UserVehicleSourceImpl> {

  @Override
  public boolean hasScopeAnnotation(  ) {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation(  ) {
    return false;
  }

  @Override
  public UserVehicleSourceImpl createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    UserVehicleStore store = container.getInstance(UserVehicleStore.class);
    return new UserVehicleSourceImpl(store);
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope container) {
    return container;
  }
}
