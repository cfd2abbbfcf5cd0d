/*
 * Closed set of comparison events; only LastVehicleDeletion carries data, namely the vehicle being
 * removed.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import com.melvitec.sdk.model.StockVehicleFull

sealed class ComparisonEvent {
    object Start : ComparisonEvent()
    object Cancel : ComparisonEvent()
    data class LastVehicleDeletion(val vehicle: StockVehicleFull) : ComparisonEvent()
    object Confirm : ComparisonEvent()
}
