package com.ralvadex.dm.lib.proofofownership.expiry;

import n.a;
import n.f_2;

/**
 * Needs nothing from the container, so d() is never called.
 */
public final class DefaultExpiryStoreFactory implements a<DefaultExpiryStore> {
    @Override
    public DefaultExpiryStore b(f_2 container) {
        return new DefaultExpiryStore(
        );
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
