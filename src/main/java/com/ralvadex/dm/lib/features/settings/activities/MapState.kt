/*
 * Describes what the route map should draw: nothing, a line through points, or a filled zone.
 */
package com.ralvadex.dm.lib.features.settings.activities

import com.ralvadex.dm.lib.core.geo.GeoPoint

sealed class MapState {
    object Empty: MapState()
    data class Line(val point:List<GeoPoint>) : MapState()
    data class Zone(val point:List<GeoPoint>) : MapState()

}
