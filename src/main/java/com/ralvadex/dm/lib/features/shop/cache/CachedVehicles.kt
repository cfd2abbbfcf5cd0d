/*
 * The cached vehicle list, either empty or holding a list of entries.
 */
package com.ralvadex.dm.lib.features.shop.cache

import androidx.annotation.Keep

sealed class CachedVehicles {

    object Empty : CachedVehicles()

    @Keep
    data class Filled(
        val data: List<CachedVehiclesEntry>
    ) : CachedVehicles()
}
