/*
 * Shared sentinel vehicle and row that the adapter detects by reference identity.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import com.melvitec.sdk.model.StockVehicleFull

object ComparisonPlaceholders {
    val emptyVehicle = StockVehicleFull()
    val placeholderRow = ComparisonCell(ComparisonProperty.DriveType, emptyVehicle)
}
