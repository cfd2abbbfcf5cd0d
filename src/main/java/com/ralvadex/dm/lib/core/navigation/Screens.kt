package com.ralvadex.dm.lib.core.navigation

import com.ralvadex.dm.lib.features.shop.ui.ShopArgs
import com.ralvadex.dm.lib.features.shop.ui.ShopScreens
import com.ralvadex.dm.lib.features.shop.ui.comparison.VehicleComparisonArgs
import com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsArgs
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator

/**
 * Screen descriptors the feature routers navigate to, built by the factories ServiceLocator holds.
 */
object Screens {

    @JvmField
    val SHOP: ShopScreens = ServiceLocator.SHOP

    /** The comparison table inside the comparison screen. */
    @JvmStatic
    fun vehicleComparison(args: VehicleComparisonArgs): ScreenStruct = SHOP.vehicleComparisonTableScreen(args)

    /** The stock-car details screen. */
    @JvmStatic
    fun vehicleDetails(args: ShopDetailsArgs): ScreenStruct = SHOP.shopDetailsScreen(args)

    /** The stock-car shop with its lists. */
    @JvmStatic
    fun vehicleList(args: ShopArgs): ScreenStruct = SHOP.shopScreen(args)

    /** The ownership flow's first screen, the EULA. */
    const val Ownership = "KEY_OWNERSHIP"

    /** The dealer's details screen. */
    object Dealer {
        @JvmStatic
        fun create(dealer: com.melvitec.sdk.model.DealerFull): ScreenStruct =
            ServiceLocator.dealersHolder.dealerInfoScreen(dealer)
    }
}
