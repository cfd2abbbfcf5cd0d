package com.ralvadex.dm.lib.app.geo

import com.melvitec.sdk.model.GeoLocation
import com.ralvadex.dm.lib.core.geo.GeoPoint

/**
 * The user's position as the location repository reports it. EMPTY stands for "no position"
 * (location off, no permission or a failed fix) and is told apart by identity.
 */
data class GenericLocation(val latLng: GeoPoint) {

    /** The position as the dealer search takes it. */
    fun toGeoLocation(): GeoLocation = GeoLocation(latLng.latitude, latLng.longitude)

    companion object {
        @JvmField
        val EMPTY = GenericLocation(GeoPoint())
    }
}
