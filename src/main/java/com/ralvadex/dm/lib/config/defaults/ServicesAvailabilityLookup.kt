package com.ralvadex.dm.lib.config.defaults

import com.melvitec.sdk.model.RequestAvailabilitySettings
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.ServicesItem

/**
 * The service icon, name and availability for the service lists, as one object the Java screens
 * call.
 */
object ServicesAvailability {

    @JvmStatic
    fun getIcon(item: ServicesItem): Int = item.getServiceIconRes()

    @JvmStatic
    fun getTitle(item: ServicesItem): Int = item.getServiceNameRes()

    /**
     * Whether the app settings allow requests for this service.
     */
    @JvmStatic
    fun isAvailable(item: ServicesItem, settings: RequestAvailabilitySettings): Boolean =
        item.isSettingsServiceAvailable(settings)
}
