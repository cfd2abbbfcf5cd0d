/*
 * Row model for one address. latLng is carried but not shown by the row.
 */
package com.ralvadex.dm.lib.roadassist.adapter

import com.ralvadex.dm.lib.core.geo.GeoPoint

data class ItemRsaAddress(
    val isRounded: Boolean,
    val type: AddressType,
    val latLng: GeoPoint,
    val address: String
)
