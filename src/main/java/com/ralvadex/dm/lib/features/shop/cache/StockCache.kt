/*
 * Read-only view of a stock vehicle list with a loaded flag; both defaultCache and empty() return
 * EmptyComparisonResult.
 */
package com.ralvadex.dm.lib.features.shop.cache

import com.melvitec.sdk.model.StockVehicleFull

interface StockCache {
    val isLoaded: Boolean
    val vehicles: List<StockVehicleFull>

    companion object {
        val defaultCache: StockCache = EmptyComparisonResult

        fun empty(): StockCache = defaultCache
    }
}
