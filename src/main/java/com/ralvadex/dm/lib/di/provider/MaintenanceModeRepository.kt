/*
 * Contract for loading maintenance mode settings from a URL.
 */
package com.ralvadex.dm.lib.di.provider

import com.ralvadex.dm.lib.features.maintenancemode.model.MaintenanceModeSettings
import io.reactivex.Single

interface MaintenanceModeRepository {

    fun fetchMaintenanceMode(url: String): Single<MaintenanceModeSettings>

}
