/*
 * Exposes a preferences-backed slot for one MaintenanceDetailsRecord, which callers read and
 * overwrite as a single unit.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.data;

import com.ralvadex.dm.lib.preferences.PreferencesProvider;

public interface MaintenanceDetailsHolder extends PreferencesProvider {
    MaintenanceDetailsRecord getMaintenanceDetails();

    void setMaintenanceDetails(MaintenanceDetailsRecord maintenanceDetailsRecord);
}
