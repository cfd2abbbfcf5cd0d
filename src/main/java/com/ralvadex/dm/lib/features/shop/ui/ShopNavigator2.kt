/*
 * Declares the shop feature's navigation actions: the shop list, vehicle details, dealer contact
 * for given dealer IDs, and a filter page by type.
 */
package com.ralvadex.dm.lib.features.shop.ui

import android.os.Bundle
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactAction
import com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsArgs

interface ShopNavigator2 {

    fun showShopList(args: Bundle?)

    fun showVehicleDetails(args: ShopDetailsArgs)

    fun showContactDealers(type: ContactAction, dealerIds: List<String>)

    fun showFilter(type: String)

}
