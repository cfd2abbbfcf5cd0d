package com.ralvadex.dm.lib.auth.cache;

import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a CacheClearer from the two caches bound in RepositoryModule.
 */
public final class CacheClearerFactory implements Factory<CacheClearer> {

    @Override
    public CacheClearer createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        return new CacheClearer(targetScope.getInstance(CatalogRepository.class),
                targetScope.getInstance(CachedVehiclesStore.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
