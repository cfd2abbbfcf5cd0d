/*
 * Builds a MaintenanceModeRepositoryImpl for Toothpick by taking a MaintenanceModeApi from the
 * scope it is given and passing it to the constructor. Both annotation flags are false and the
 * target scope is the caller's own scope, and createInstance constructs a new repository on each
 * call.
 */
package com.ralvadex.dm.lib.di.provider;

import com.ralvadex.dm.lib.maintenancemode.api.MaintenanceModeApi;

import toothpick.Scope;

public final class ProviderFactory implements toothpick.Factory<MaintenanceModeRepositoryImpl>
{
  @Override
  public MaintenanceModeRepositoryImpl createInstance( Scope scopeOwner )
  {
    Scope scopedContainer = getTargetScope( scopeOwner );

    MaintenanceModeApi maintenanceModeApi = scopedContainer.getInstance(MaintenanceModeApi.class);

    return new MaintenanceModeRepositoryImpl(maintenanceModeApi);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation()
  {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation()
  {
    return false;
  }

  @Override
  public Scope getTargetScope( Scope scopeOwner )
  {
    return scopeOwner;
  }
}
