package com.ralvadex.dm.lib.auth.cache;

import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

/**
 * Clears the caches that belong to a signed-in user: the dictionaries (sales companies and the
 * other catalogues) and the stored stock vehicles. The sign-in flow calls it when a PIN check
 * fails, so nothing of the earlier session is shown again.
 */
public class CacheClearer implements Clearable {

    private final CatalogRepository catalogRepository;
    private final CachedVehiclesStore vehiclesStore;

    public CacheClearer(CatalogRepository catalogRepository, CachedVehiclesStore vehiclesStore) {
        this.catalogRepository = catalogRepository;
        this.vehiclesStore = vehiclesStore;
    }

    @Override
    public void clear() {
        catalogRepository.clear();
        vehiclesStore.clear();
    }
}
