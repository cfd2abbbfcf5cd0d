/*
 * Arguments for the contact-dealer screen, Serializable so they fit in a Bundle; vehicle and
 * dealer ids may be null.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.contact

import com.melvitec.sdk.model.StockVehicleFull
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactAction

import java.io.Serializable

data class ShopContactDealerArgs constructor(
    val selectionType: ContactAction,
    val vehicle: StockVehicleFull?,
    val dealerIds: List<String>?
) : Serializable
