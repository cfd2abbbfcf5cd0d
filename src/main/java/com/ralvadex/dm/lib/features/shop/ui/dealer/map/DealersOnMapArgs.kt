/*
 * Serializable bundle of contact action, optional vehicle and dealer search criteria, so it can be
 * stored in a Bundle.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.map

import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.StockVehicleFull
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactAction
import java.io.Serializable

data class DealersOnMapArgs(
        val selectionType: ContactAction,
        val vehicle: StockVehicleFull?,
        val searchInfo: DealerSearchInfo
) : Serializable
