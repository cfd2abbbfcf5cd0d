/*
 * Serializable launch arguments for the shop dealer search, read from the intent under "ARGS".
 * vehicle is null when the search has no vehicle.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.search

import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.StockVehicleFull
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactAction
import java.io.Serializable

data class ShopSelectDealerSearchArgs(
        val vehicle: StockVehicleFull?,
        val searchInfo: DealerSearchInfo,
        val selectionType: ContactAction
) : Serializable
