/*
 * Pairs one comparison property with the vehicle whose value fills that table cell.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import com.melvitec.sdk.model.StockVehicleFull

class ComparisonCell(val type: ComparisonProperty, val vehicle: StockVehicleFull)
