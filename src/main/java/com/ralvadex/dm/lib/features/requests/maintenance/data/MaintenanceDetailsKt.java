/*
 * Static helpers that store one MaintenanceDetailsRecord in the holder's PreferenceStore under a
 * single fixed key. Each call fetches the store from the holder again, so the get and set helpers
 * always act on whatever store the holder currently returns.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.data;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

public final class MaintenanceDetailsKt {
    private static final String KEY_MAINTENANCE_DETAILS_RECORD = "KEY_MAINTENANCE_DETAILS_RECORD";

    public static MaintenanceDetailsRecord getMaintenanceDetailsRecord(MaintenanceDetailsHolder maintenanceDetailsHolder) {
        // Reads the record back by key and class; a record saved earlier with
        // setMaintenanceDetailsRecord is read from the same key.
        return maintenanceDetailsHolder.getPreferences().getObject(KEY_MAINTENANCE_DETAILS_RECORD, MaintenanceDetailsRecord.class);
    }

    public static void setMaintenanceDetailsRecord(MaintenanceDetailsHolder maintenanceDetailsHolder, MaintenanceDetailsRecord maintenanceDetailsRecord) {
        PreferenceStore preferences = maintenanceDetailsHolder.getPreferences();
        // A null record removes the key rather than storing a null object, so after set(holder,
        // null) the stored entry is gone.
        if (maintenanceDetailsRecord != null) {
            preferences.putObject(KEY_MAINTENANCE_DETAILS_RECORD, maintenanceDetailsRecord, MaintenanceDetailsRecord.class);
        } else {
            preferences.remove2(KEY_MAINTENANCE_DETAILS_RECORD);
        }
    }
}
