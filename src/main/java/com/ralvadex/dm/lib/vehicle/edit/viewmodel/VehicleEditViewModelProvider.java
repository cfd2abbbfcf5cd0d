package com.ralvadex.dm.lib.vehicle.edit.viewmodel;

import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import n.a;
import n.f_2;

/**
 * Provide an instance VehicleEditViewModel.
 */
public final class VehicleEditViewModelProvider
    implements a<VehicleEditViewModel> {

  @Override public VehicleEditViewModel b(final f_2 container) {
    final f_2 safeContainer = d(container);

    UserVehiclesRepositoryRx repository = safeContainer.a(UserVehiclesRepositoryRx.class);
    UserVehicle vehicle = safeContainer.a(UserVehicle.class);
    AppConfig config = safeContainer.a(AppConfig.class);
    TokenProvider preferences = safeContainer.a(TokenProvider.class);
    CatalogRepository catalog = safeContainer.a(CatalogRepository.class);
    VehicleUpdateSource router = safeContainer.a(VehicleUpdateSource.class);
    return new VehicleEditViewModel(repository, vehicle, config, preferences, catalog, router);
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override
  public f_2 d(final f_2 container) {
    return container;
  }
}
