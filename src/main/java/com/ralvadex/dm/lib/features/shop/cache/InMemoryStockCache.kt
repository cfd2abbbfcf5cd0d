package com.ralvadex.dm.lib.features.shop.cache

import com.melvitec.sdk.model.StockVehicleFull

class InMemoryStockCache : StockCache {
    val vehiclesSnapshot: List<StockVehicleFull> = ArrayList()
    override var isLoaded = false

    override val vehicles: List<StockVehicleFull>
        get() = vehiclesSnapshot
}
