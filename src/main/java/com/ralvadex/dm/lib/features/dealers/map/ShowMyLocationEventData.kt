/*
 * Event with the user's position and, when a dealer is shown, that dealer's position.
 */
package com.ralvadex.dm.lib.features.dealers.map

import com.ralvadex.dm.lib.core.geo.GeoPoint

data class ShowMyLocationEventData(val myLocationPosition: GeoPoint, val selectedDealerPosition: GeoPoint?)
