/*
 * Routes the dealer-contact flow through the injected Navigator. restoreState reads the
 * ShopContactDealerArgs stored under "ARGS" and replaces the current screen with a contact screen
 * built from its selection type, vehicle and dealer ids. showContact instead pushes a contact
 * search screen on top. Both build their screens through ServiceLocator.shopScreens, so the router
 * only receives finished screens.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer

import android.os.Bundle
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.StockVehicleFull
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.shop.ui.dealer.contact.ShopContactDealerArgs

class ShopContactDealerNavigator(
        private val router: Navigator
) : ContactDealerWizard {

    override fun restoreState(bundle: Bundle?) {
        val args: ShopContactDealerArgs = bundle?.getSerializable("ARGS") as ShopContactDealerArgs
        val contactType = args.selectionType
        val carId = args.vehicle
        val dealerIds = args.dealerIds
        router.replaceWith(ServiceLocator.shopScreens.contactDealerScreen(contactType, carId, dealerIds))
    }

    override fun showContact(selectionType: ContactAction,
                             full: StockVehicleFull?,
                             searchInfo: DealerSearchInfo) {
        router.navigateTo(ServiceLocator.shopScreens.shopContactSearchScreen(selectionType, full, searchInfo))
    }
}
