/*
 * Builds a PartsRepositoryImpl for Toothpick by resolving a ServicesRequestManager and a
 * PartsDetailStore from the requesting scope and passing both to its constructor.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.data;

import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;

import toothpick.Factory;
import toothpick.Scope;

public final class PartsRepositoryImplFactory implements Factory<PartsRepositoryImpl> {

    @Override public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public PartsRepositoryImpl createInstance(Scope container) {
        getTargetScope(container);

        ServicesRequestManager requestManager = container.getInstance(ServicesRequestManager.class);
        PartsDetailStore partsDetailStore = container.getInstance(PartsDetailStore.class);
        // Argument order must match the constructor, request manager first and detail store
        // second; every call builds a separate repository.
        PartsRepositoryImpl instance = new PartsRepositoryImpl(requestManager,partsDetailStore);
        return instance;
    }

    @Override public Scope getTargetScope(Scope container) {
        return container;
    }
}
