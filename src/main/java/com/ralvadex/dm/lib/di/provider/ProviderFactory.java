package com.ralvadex.dm.lib.di.provider;

import com.ralvadex.dm.lib.maintenancemode.api.MaintenanceModeApi;

import n.f_2;

public final class ProviderFactory implements n.a<MaintenanceModeRepositoryImpl>
{
  @Override
  public MaintenanceModeRepositoryImpl b( f_2 scopeOwner )
  {
    // The container is resolved through d, which returns the given scope unchanged, so the API
    // comes from the caller's own scope.
    f_2 scopedContainer = d( scopeOwner );

    MaintenanceModeApi maintenanceModeApi = scopedContainer.a(MaintenanceModeApi.class);

    return new MaintenanceModeRepositoryImpl(maintenanceModeApi);
  }

  @Override
  public boolean a()
  {
    return false;
  }

  @Override
  public boolean c()
  {
    return false;
  }

  @Override
  public f_2 d( f_2 scopeOwner )
  {
    return scopeOwner;
  }
}
