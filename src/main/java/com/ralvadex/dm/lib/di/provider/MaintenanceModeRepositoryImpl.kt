/*
 * Passes the URL straight to the Retrofit API, with no caching, retry or error mapping, so its
 * result and errors come through unchanged.
 */
package com.ralvadex.dm.lib.di.provider

import com.ralvadex.dm.lib.maintenancemode.api.MaintenanceModeApi
import com.ralvadex.dm.lib.features.maintenancemode.model.MaintenanceModeSettings
import io.reactivex.Single

class MaintenanceModeRepositoryImpl(private val maintenanceModeApi: MaintenanceModeApi) : MaintenanceModeRepository {

    override fun fetchMaintenanceMode(url: String): Single<MaintenanceModeSettings> {
        return maintenanceModeApi.fetchMaintenanceMode(url)
    }

}
