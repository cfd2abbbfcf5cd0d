/*
 * Persists one PartsDetailsRecord in the PreferenceStore that a PartsDetailStore exposes,
 * converting it to and from PartsDetailData under one fixed key; saving null deletes the stored
 * entry instead of writing one.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.data;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

public final class PartsDetailStorage {

    public static PartsDetailsRecord loadRecord(PartsDetailStore partsDetailStore) {

        PreferenceStore preferences = partsDetailStore.getPreferences();
        PartsDetailData partsDetailData = preferences.getObject(
                "KEY_PARTS_DETAILS_RECORD", PartsDetailData.class);
        // When getObject yields null, loadRecord returns null without attempting a conversion.
        if (partsDetailData != null) {

            return partsDetailData.toRecord();

        }

        return null;
    }


    public static void saveRecord(PartsDetailStore partsDetailStore, PartsDetailsRecord partsDetailsRecord) {

        PreferenceStore preferences = partsDetailStore.getPreferences();
        if (partsDetailsRecord != null) {

            // All three uses of this key must stay identical, or records written here would no
            // longer be found by loadRecord or cleared by the remove below.
            preferences.putObject("KEY_PARTS_DETAILS_RECORD",
                    new PartsDetailData(partsDetailsRecord), PartsDetailData.class);

        } else {

            preferences.remove("KEY_PARTS_DETAILS_RECORD");

        }
    }

}
