/*
 * Gives ComparisonResult's vehicles and load flag the names vehicleList and isChanged.
 */
package com.ralvadex.dm.lib.features.shop.cache

import com.melvitec.sdk.model.StockVehicleFull

val ComparisonResult.vehicleList: List<StockVehicleFull>
    get() = vehicles

val ComparisonResult.isChanged: Boolean
    get() = isLoaded
