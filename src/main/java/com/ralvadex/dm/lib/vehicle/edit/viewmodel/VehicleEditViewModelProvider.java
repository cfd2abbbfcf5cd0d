/*
 * Toothpick factory that resolves the six constructor dependencies of VehicleEditViewModel from
 * the requesting scope and builds the view model.
 */
package com.ralvadex.dm.lib.vehicle.edit.viewmodel;

import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Provide an instance VehicleEditViewModel.
 */
public final class VehicleEditViewModelProvider
    implements Factory<VehicleEditViewModel> {

  @Override public VehicleEditViewModel createInstance(final Scope container) {
    final Scope safeContainer = getTargetScope(container);

    UserVehiclesRepositoryRx repository = safeContainer.getInstance(UserVehiclesRepositoryRx.class);
    // VehicleEditScopeModule binds this to the edited vehicle, or to an empty one when none was
    // given.
    UserVehicle vehicle = safeContainer.getInstance(UserVehicle.class);
    // The constructor reads the trim setting from this config once, so later config changes do not
    // reach an existing view model.
    AppConfig config = safeContainer.getInstance(AppConfig.class);
    TokenProvider preferences = safeContainer.getInstance(TokenProvider.class);
    CatalogRepository catalog = safeContainer.getInstance(CatalogRepository.class);
    VehicleUpdateSource router = safeContainer.getInstance(VehicleUpdateSource.class);
    return new VehicleEditViewModel(repository, vehicle, config, preferences, catalog, router);
  }

  /**
   * Scoping is left to VehicleEditScopeModule, whose singletonInScope binding keeps one view model
   * per scope.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(final Scope container) {
    return container;
  }
}
