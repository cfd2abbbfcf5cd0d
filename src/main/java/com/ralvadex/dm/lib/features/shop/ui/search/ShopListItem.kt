/*
 * Pairs a search-result vehicle with whether it is marked for comparison.
 */
package com.ralvadex.dm.lib.features.shop.ui.search

import com.melvitec.sdk.model.StockVehicleSearch

data class ShopListItem(
    val vehicle: StockVehicleSearch,
    val isCompared: Boolean = false
)
