/*
 * Builds a DefaultPartsLoader for Toothpick. It resolves the user vehicle store, the catalog
 * repository, the dealers interactor and the parts repository from the given scope, then passes
 * them by position to the loader's constructor.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.search;

import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsRepository;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultPartsLoaderFactory implements Factory<DefaultPartsLoader> {

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public DefaultPartsLoader createInstance(Scope container) {
    getTargetScope(container);

    UserVehicleStore vehicleStore = container.getInstance(UserVehicleStore.class);
    CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
    DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
    // PartsRepository is resolved by its interface type, so the loader uses whatever binding the
    // scope provides for it rather than creating its own.
    PartsRepository partsRepository = container.getInstance(PartsRepository.class);
    DefaultPartsLoader instance = new DefaultPartsLoader(vehicleStore,catalogRepository,dealersInteractor, partsRepository);
    return instance;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
