package com.ralvadex.dm.lib.features.dealers.map

import com.ralvadex.dm.lib.core.geo.GeoPoint

/**
 * Tells the dealer map where the user is and, when a dealer is selected, where that dealer is, so
 * the camera can frame both.
 */
data class MyLocationEvent(
    val myLocationPosition: GeoPoint,
    val selectedDealerPosition: GeoPoint?
)
