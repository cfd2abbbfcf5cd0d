package com.ralvadex.dm.lib.features.requests.insurance.details;

import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository;

import injection.Container;
import injection.Factory;

public final class SubmissionPresenterFactory implements Factory<InsuranceDetailsSourceImpl> {
  @Override
  public InsuranceDetailsSourceImpl create(Container container) {
    // prepare adds no bindings, so every lookup below uses the caller's container.
    container = prepare(container);
    UserVehicleStore vehicleStore = container.get(UserVehicleStore.class);
    DealersInteractor dealersInteractor = container.get(DealersInteractor.class);
    CatalogRepository catalogRepository = container.get(CatalogRepository.class);
    // The container must hold bindings for all four types before this factory is used.
    InsuranceRepository insuranceRepository = container.get(InsuranceRepository.class);
    // The arguments are passed in the constructor's order: vehicle store, dealers, catalog,
    // insurance repository.
    return new InsuranceDetailsSourceImpl(vehicleStore, dealersInteractor, catalogRepository,
        insuranceRepository);
  }

  @Override
  public boolean isSingleton() {
    // A new source instance is built on every create call.
    return false;
  }

  @Override
  public boolean isScoped() {
    return false;
  }

  @Override
  public Container prepare(Container componentCatalog) {
    return componentCatalog;
  }
}
