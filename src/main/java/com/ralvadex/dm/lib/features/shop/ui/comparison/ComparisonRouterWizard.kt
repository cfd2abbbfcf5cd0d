/*
 * Turns comparison navigation requests into Navigator calls. Opening the comparison replaces the
 * current screen, vehicle details and the vehicle list are pushed on top, and goBack exits.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import android.os.Bundle
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.core.navigation.Screens
import com.ralvadex.dm.lib.features.shop.ui.ShopArgs
import com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsArgs

class ComparisonRouterWizard(private val router: Navigator) : ComparisonNavigator {

    override fun openComparison(bundle: Bundle) {
        // The bundle must hold a VehicleComparisonArgs under "ARGS"; if it is missing, the
        // non-null cast throws.
        val args = bundle?.getSerializable("ARGS") as VehicleComparisonArgs
        router.replaceWith(Screens.vehicleComparison(args))
    }

    override fun openVehicleDetail(args: ShopDetailsArgs) {
        router.navigateTo(Screens.vehicleDetails(args))
    }

    override fun goBack() {
        router.exit()
    }

    override fun openVehicleList(shopArgs: ShopArgs) {
        router.navigateTo(Screens.vehicleList(shopArgs))
    }
}
