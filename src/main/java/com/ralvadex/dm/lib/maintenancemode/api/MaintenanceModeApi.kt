/*
 * Retrofit GET where @Url takes the full address at call time; the Single emits the parsed
 * settings or an error.
 */
package com.ralvadex.dm.lib.maintenancemode.api

import com.ralvadex.dm.lib.features.maintenancemode.model.MaintenanceModeSettings
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface MaintenanceModeApi {

    @GET
    fun fetchMaintenanceMode(@Url url: String): Single<MaintenanceModeSettings>

}
