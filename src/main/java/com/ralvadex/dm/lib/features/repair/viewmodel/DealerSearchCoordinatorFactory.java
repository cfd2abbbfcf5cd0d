/*
 * Resolves the location repository, dealers interactor, application repository, RxPermissions and
 * token provider from the caller's Toothpick scope. It passes them to the DealerSearchCoordinator
 * constructor in that order. An exception from any lookup propagates, and no coordinator is built.
 */
package com.ralvadex.dm.lib.features.repair.viewmodel;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import com.tbruyelle.rxpermissions2.RxPermissions;

import toothpick.Factory;
import toothpick.Scope;

/**
 * This factory produces a dealer search coordinator.
 */
public final class DealerSearchCoordinatorFactory implements Factory<DealerSearchCoordinator> {
  public DealerSearchCoordinatorFactory() {
  }

  @Override
  public DealerSearchCoordinator createInstance(Scope container) {
    // getTargetScope returns the container unchanged, so every lookup below uses the caller's
    // scope.
    this.getTargetScope(container);
    LocationRepository locationRepository = container.getInstance(LocationRepository.class);
    DealersInteractor interactor = container.getInstance(DealersInteractor.class);
    ApplicationRepositoryRx applicationRepository = container.getInstance(ApplicationRepositoryRx.class);
    // RxPermissions comes from the rxpermissions2 library, so the scope needs an explicit binding
    // or a resolvable factory for it.
    RxPermissions rxPermissions = container.getInstance(RxPermissions.class);
    // TokenProvider is held in a local named weatherTokenProvider and is the last constructor
    // argument.
    TokenProvider weatherTokenProvider = container.getInstance(TokenProvider.class);
    return new DealerSearchCoordinator(locationRepository, interactor, applicationRepository, rxPermissions, weatherTokenProvider);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so Toothpick builds a new coordinator for each request.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
