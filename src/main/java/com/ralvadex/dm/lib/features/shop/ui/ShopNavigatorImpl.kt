/*
 * Implements the shop navigation actions by building screens through ServiceLocator.SHOP and
 * handing them to the injected Navigator. The shop list uses replaceWith, and the other three
 * actions use navigateTo.
 */
package com.ralvadex.dm.lib.features.shop.ui

import android.os.Bundle
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactAction
import com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsArgs
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator

internal open class ShopNavigatorImpl(
    private val router: Navigator
) : ShopNavigator2 {

    override fun showShopList(args: Bundle?) {
        // The "ARGS" key matches ARG_MAIN in ShopScreens. A null bundle or a missing entry makes
        // the cast to non-null ShopArgs throw.
        router.replaceWith(
            ServiceLocator.SHOP.shopListScreen(
                args?.getSerializable("ARGS") as ShopArgs
            )
        )
    }

    override fun showVehicleDetails(args: ShopDetailsArgs) {
        router.navigateTo(ServiceLocator.SHOP.shopDetailsScreen(args))
    }

    override fun showContactDealers(type: ContactAction, dealerIds: List<String>) {
        router.navigateTo(ServiceLocator.SHOP.shopContactDealerScreen(type, dealerIds = dealerIds))
    }

    override fun showFilter(type: String) {
        router.navigateTo(ServiceLocator.SHOP.filterScreen(type))
    }

}
