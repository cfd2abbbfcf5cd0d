/*
 * Comparison table whose header vehicles are the columns and whose cellsData holds one row of
 * per-vehicle cells for each property.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import com.melvitec.sdk.model.StockVehicleFull

data class VehiclesComparisonTableData(
    val headerData: List<StockVehicleFull>,
    val cellsData: List<List<ComparisonCell>>
)
