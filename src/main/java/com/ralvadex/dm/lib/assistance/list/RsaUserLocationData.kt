/*
 * Pairs the user's point with its address or coordinate text.
 */
package com.ralvadex.dm.lib.assistance.list

import com.ralvadex.dm.lib.core.geo.GeoPoint

data class RsaUserLocationData(
  val location: GeoPoint,
  val address: String
)
