package com.ralvadex.dm.lib.preferences;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

import n.a;
import n.f_2;

/**
 * Wraps the PreferenceStore taken from the container in a PreferencesStoreProvider.
 */
public final class PreferencesProviderFactory implements a<PreferencesStoreProvider> {

    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    @Override
    public PreferencesStoreProvider b(f_2 c) {
        d(c);

        PreferenceStore p1 = c.a(PreferenceStore.class);

        return new PreferencesStoreProvider(p1);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
