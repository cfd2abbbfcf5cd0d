package com.ralvadex.dm.lib.features.repair.viewmodel;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.app.location.LocationRepository;
import com.ralvadex.dm.lib.data.prefs.WeatherTokenProvider;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import e.h.a.b;

import n.a;
import n.f_2;

/**
 * Despite its name, this factory produces a dealer search coordinator.
 */
public final class RepairViewModelFactory implements a<DealerSearchCoordinator> {
  public RepairViewModelFactory() {
  }

  @Override
  public DealerSearchCoordinator b(f_2 container) {
    this.d(container);
    LocationRepository locationRepository = container.a(LocationRepository.class);
    DealersInteractor interactor = container.a(DealersInteractor.class);
    ApplicationRepositoryRx applicationRepository = container.a(ApplicationRepositoryRx.class);
    // The permissions helper is resolved by its library class, so the container must register that
    // exact type.
    b rxPermissions = container.a(b.class);
    WeatherTokenProvider weatherTokenProvider = container.a(WeatherTokenProvider.class);
    // The argument order must match the coordinator constructor, and several arguments are
    // repository types that are easy to swap.
    return new DealerSearchCoordinator(locationRepository, interactor, applicationRepository, rxPermissions, weatherTokenProvider);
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
  public f_2 d(f_2 container) {
    return container;
  }
}
