/*
 * One cached vehicle: its id, and whether it is looked up as used stock.
 */
package com.ralvadex.dm.lib.features.shop.cache

import androidx.annotation.Keep

@Keep
data class CachedVehiclesEntry(
    val id: String,
    val isUsed: Boolean
)
