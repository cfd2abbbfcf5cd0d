/*
 * Pairs the vehicle's reported location with its resolved address text.
 */
package com.ralvadex.dm.lib.assistance.list

import com.melvitec.sdk.model.DirectionLocation

data class RsaVehicleLocationData(
    val location: DirectionLocation,
    val address: String
)
