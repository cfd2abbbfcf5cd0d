/*
 * Implements the wizard by turning each call into a screen from the shop screen set and handing it
 * to the router. start replaces the current screen, while the other methods push a new one on top.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail

import android.os.Bundle
import com.melvitec.sdk.model.StockVehicleFull
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.core.navigation.Screens
import com.ralvadex.dm.lib.features.shop.ui.comparison.VehicleComparisonArgs
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactAction

class ShopDetailsWizardImpl(private val router: Navigator) : ShopDetailsWizard {
    override fun start(b: Bundle?) {
        // The cast needs extras holding ShopDetailsArgs under ARGS; a null bundle or a missing key
        // makes the non-null cast throw.
        val args = b?.getSerializable("ARGS") as ShopDetailsArgs
        router.replaceWith(Screens.SHOP.vehicleDetailsScreen(args))
    }

    override fun showVehicleDetails(args: ShopDetailsArgs) {
        router.navigateTo(Screens.SHOP.vehicleDetailsScreen(args))
    }

    override fun showComparison(args: VehicleComparisonArgs) {
        router.navigateTo(Screens.SHOP.vehicleComparisonScreen(args))
    }

    override fun showShop(selectionType: ContactAction, vehicle: StockVehicleFull?) {
        router.navigateTo(Screens.SHOP.shopContactDealerScreen(selectionType, vehicle))
    }
}
