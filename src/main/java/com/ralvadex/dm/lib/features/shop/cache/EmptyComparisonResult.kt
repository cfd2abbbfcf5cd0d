/*
 * A comparison result with no vehicles and its load flag unset.
 */
package com.ralvadex.dm.lib.features.shop.cache

import com.melvitec.sdk.model.StockVehicleFull

internal object EmptyComparisonResult : ComparisonResult {

    override val vehicles = emptyList<StockVehicleFull>()
    override val isLoaded = false
}
