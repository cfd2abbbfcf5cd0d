package com.ralvadex.dm.lib.history.detail.ui

import com.ralvadex.dm.lib.core.geo.GeoPoint

/**
 * An address looked up for a point of a history item, kept with that point so a tap on the
 * address can move the map to it. Equal when both point and text are equal.
 */
data class LocatedAddress(
    val location: GeoPoint,
    val text: String
)
