/*
 * Variants of the map's path state: a route or towing path with points, a current flag and
 * endpoints, an empty path, a loading pair of points, or one parking point. Route endpoints are
 * DirectionLocation values, and towing endpoints are Coordinate values.
 */
package com.ralvadex.dm.lib.history.detail.ui

import com.melvitec.sdk.model.Coordinate
import com.melvitec.sdk.model.DirectionLocation
import com.ralvadex.dm.lib.core.geo.GeoPoint

sealed class MapPathState {

    data class RoutePath(
        val points: List<GeoPoint>,
        val isCurrent: Boolean,
        val start: DirectionLocation,
        val finish: DirectionLocation
    ) : MapPathState()

    data class TowingPath(
        val points: List<GeoPoint>,
        val isCurrent: Boolean,
        val start: Coordinate,
        val finish: Coordinate
    ) : MapPathState()

    object EmptyPath : MapPathState()

    data class LoadingPath(
        val start: GeoPoint, val end: GeoPoint
    ) : MapPathState()

    data class ParkingPath(
        val point: GeoPoint
    ) : MapPathState()
}
