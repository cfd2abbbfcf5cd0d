package com.ralvadex.dm.lib.features.shop.cache

import com.melvitec.sdk.model.StockVehicleFull

class InMemoryStockCache : StockCache {
    val vehiclesSnapshot: List<StockVehicleFull> = ArrayList()
    override var isLoaded = false

    override val vehicles: List<StockVehicleFull>
        get() = vehiclesSnapshot

    /**
     * The same list as vehiclesSnapshot, open for adding while the comparison collects vehicles.
     */
    val collectedVehicles: MutableList<StockVehicleFull>
        get() = vehiclesSnapshot as MutableList<StockVehicleFull>
}
