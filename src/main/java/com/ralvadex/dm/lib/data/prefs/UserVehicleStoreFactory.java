package com.ralvadex.dm.lib.data.prefs;

import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.ralvadex.dm.lib.preferences.AppPreferences2;

import n.a;
import n.f_2;

/**
 * Builds UserVehicleStoreImpl from the container's vehicle repository and preferences.
 */
public final class UserVehicleStoreFactory implements a<UserVehicleStoreImpl>
{
  @Override
  public boolean a()
  {
    // Both flag methods return false for this factory.
    return false;
  }
  
  @Override
  public UserVehicleStoreImpl b(f_2 container)
  {
    // d returns the container unchanged.
    container = d(container);
    return new UserVehicleStoreImpl((UserVehiclesRepositoryRx)container.a(UserVehiclesRepositoryRx.class), (AppPreferences2)container.a(AppPreferences2.class));
  }
  
  @Override
  public boolean c()
  {
    return false;
  }
  
  @Override
  public f_2 d(f_2 container)
  {
    return container;
  }
}
