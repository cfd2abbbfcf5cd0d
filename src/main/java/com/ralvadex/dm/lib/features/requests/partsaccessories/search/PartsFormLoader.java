package com.ralvadex.dm.lib.features.requests.partsaccessories.search;

import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsRepository;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import n.a;
import n.f_2;

/**
 * Creates a DefaultPartsLoader from four container dependencies; unlike the activity factories, it
 * uses constructor arguments instead of a separate injector.
 */
public final class PartsFormLoader implements a<DefaultPartsLoader> {

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public DefaultPartsLoader b(f_2 container) {
    d(container);

    // Each lookup order matches the DefaultPartsLoader constructor parameters; reordering lookups
    // is harmless, but the constructor argument order must stay as written.
    UserVehicleStore vehicleStore = container.a(UserVehicleStore.class);
    CatalogRepository catalogRepository = container.a(CatalogRepository.class);
    DealersInteractor dealersInteractor = container.a(DealersInteractor.class);
    PartsRepository partsRepository = container.a(PartsRepository.class);
    DefaultPartsLoader instance = new DefaultPartsLoader(vehicleStore,catalogRepository,dealersInteractor, partsRepository);
    return instance;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
