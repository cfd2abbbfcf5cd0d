package com.ralvadex.dm.lib.preferences;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

/**
 * Hands out the PreferenceStore it was built with, for the record helpers that read and write
 * through a PreferencesProvider.
 */
public class PreferencesStoreProvider implements PreferencesProvider {

    private final PreferenceStore store;

    public PreferencesStoreProvider(PreferenceStore store) {
        this.store = store;
    }

    @Override
    public PreferenceStore getPreferences() {
        return store;
    }
}
