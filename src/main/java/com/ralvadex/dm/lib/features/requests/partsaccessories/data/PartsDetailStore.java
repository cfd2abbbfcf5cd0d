/*
 * Pairs record access with the preferences from PreferencesProvider, which PartsDetailStorage
 * reaches through getPreferences.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.data;

import com.ralvadex.dm.lib.preferences.PreferencesProvider;

public interface PartsDetailStore extends PreferencesProvider {

    PartsDetailsRecord getRecord();

    void setRecord(PartsDetailsRecord partsDetailsRecord);

}
