package com.ralvadex.dm.lib.preferences;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

/**
 * Interface class representing interface for application preferences
 *
 */
public interface PreferencesProvider {
    /**
     * Returns the key-value store that preference values are read from and written to.
     */
    PreferenceStore getPreferences();
}
