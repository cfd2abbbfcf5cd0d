/*
 * Holds the optional vehicle and user positions that fitBounds frames.
 */
package com.ralvadex.dm.lib.features.telematics.activities

import com.melvitec.sdk.model.DirectionLocation
import com.ralvadex.dm.lib.core.geo.GeoPoint

data class VehicleLocationMapBoundsData(
    val deviceLocation: DirectionLocation?,
    val userLocation: GeoPoint?
)
