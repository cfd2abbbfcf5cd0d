/*
 * Supplies MaintenanceDetailsHolder by returning the AppPreferences2 instance, which serves as the
 * holder.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.di

import com.ralvadex.dm.lib.preferences.AppPreferences2
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceDetailsHolder

class MaintenanceStorageProvider : javax.inject.Provider<MaintenanceDetailsHolder> {

    /**
     * Must be assigned before get() runs; otherwise lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localStorage: AppPreferences2

    override fun get(): MaintenanceDetailsHolder =
        localStorage
}
