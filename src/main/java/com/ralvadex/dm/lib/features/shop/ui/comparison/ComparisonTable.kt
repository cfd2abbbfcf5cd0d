/*
 * Removes one vehicle column from table data by dropping the vehicle from the header and its cell
 * from every property row.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import com.melvitec.sdk.model.StockVehicleFull

internal fun VehiclesComparisonTableData.withoutVehicle(vehicle: StockVehicleFull): VehiclesComparisonTableData {
    val index = headerData.indexOf(vehicle)

    // A vehicle that is not in the header leaves the same table instance unchanged.
    if (index == -1) {
        return this
    }

    return VehiclesComparisonTableData(
        headerData = headerData - vehicle,
        cellsData = cellsData.map { propertyCells ->
            propertyCells.filterIndexed { i, _ -> i != index }
        }
    )
}
