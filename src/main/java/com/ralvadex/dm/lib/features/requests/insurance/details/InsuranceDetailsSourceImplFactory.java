/*
 * Builds an InsuranceDetailsSourceImpl for Toothpick from four scope lookups: the stored user
 * vehicle, the dealers interactor, the catalog repository and the insurance repository. The
 * factory is typed on the implementation class rather than the InsuranceDetailsSource interface,
 * and createInstance returns a new instance on every call.
 */
package com.ralvadex.dm.lib.features.requests.insurance.details;

import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository;

import toothpick.Scope;
import toothpick.Factory;

public final class InsuranceDetailsSourceImplFactory implements Factory<InsuranceDetailsSourceImpl> {
  @Override
  public InsuranceDetailsSourceImpl createInstance(Scope container) {
    container = getTargetScope(container);
    UserVehicleStore vehicleStore = container.getInstance(UserVehicleStore.class);
    DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
    CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
    // Resolved by the InsuranceRepository interface, so the result depends on how the scope binds
    // that interface.
    InsuranceRepository insuranceRepository = container.getInstance(InsuranceRepository.class);
    return new InsuranceDetailsSourceImpl(vehicleStore, dealersInteractor, catalogRepository,
        insuranceRepository);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope componentCatalog) {
    return componentCatalog;
  }
}
