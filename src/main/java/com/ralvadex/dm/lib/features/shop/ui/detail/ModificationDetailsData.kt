/*
 * Pairs a vehicle with an optional dealer, which defaults to null.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.StockVehicleFull

data class ModificationDetailsData(
        val vehicle: StockVehicleFull,
        val dealer: Dealer? = null
)
