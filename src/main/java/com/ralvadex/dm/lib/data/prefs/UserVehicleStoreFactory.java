package com.ralvadex.dm.lib.data.prefs;

import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.ralvadex.dm.lib.preferences.AppPreferences2;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds UserVehicleStoreImpl from the container's vehicle repository and preferences.
 */
public final class UserVehicleStoreFactory implements Factory<UserVehicleStoreImpl>
{
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation()
  {
    // Both flag methods return false for this factory.
    return false;
  }
  
  @Override
  public UserVehicleStoreImpl createInstance(Scope container)
  {
    // d returns the container unchanged.
    container = getTargetScope(container);
    return new UserVehicleStoreImpl(container.getInstance(UserVehiclesRepositoryRx.class), container.getInstance(AppPreferences2.class));
  }
  
  @Override
  public boolean hasScopeAnnotation()
  {
    return false;
  }
  
  @Override
  public Scope getTargetScope(Scope container)
  {
    return container;
  }
}
