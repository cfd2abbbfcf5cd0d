package com.ralvadex.dm.lib.features.requests.partsaccessories.data;

import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;

import n.a;
import n.f_2;

/**
 * Creates PartsRepositoryImpl with the request manager and the parts detail store taken from the
 * container.
 */
public final class PartsDataLoader implements a<PartsRepositoryImpl> {

    @Override public boolean a() {
        return false;
    }

    @Override public boolean c() {
        return false;
    }

    @Override public PartsRepositoryImpl b(f_2 container) {
        d(container);

        ServicesRequestManager requestManager = container.a(ServicesRequestManager.class);
        PartsDetailStore partsDetailStore = container.a(PartsDetailStore.class);
        // Argument order must match the PartsRepositoryImpl constructor: request manager first,
        // then the store.
        PartsRepositoryImpl instance = new PartsRepositoryImpl(requestManager,partsDetailStore);
        return instance;
    }

    @Override public f_2 d(f_2 container) {
        return container;
    }
}
