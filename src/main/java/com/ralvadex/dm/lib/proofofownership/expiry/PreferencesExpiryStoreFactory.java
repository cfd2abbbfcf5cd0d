package com.ralvadex.dm.lib.proofofownership.expiry;

import com.ralvadex.dm.lib.core.storage.AppPreferences;

import n.a;
import n.f_2;

/**
 * Builds a new store from the container's app preferences on every call.
 */
public final class PreferencesExpiryStoreFactory implements a<PreferencesExpiryStore> {
    @Override
    public PreferencesExpiryStore b(f_2 container) {
        d(container);
        AppPreferences preferences = container.a(AppPreferences.class);
        return new PreferencesExpiryStore(
                preferences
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
