/*
 * Builds the ScreenStruct descriptors for the shop feature's screens. Each pairs a screen key from
 * the companion object with a Bundle of that screen's arguments. Most screens put their args
 * object under ARG_MAIN ("ARGS"), the same literal ShopNavigatorImpl and ShopPresenter read back.
 * Filter pages use their own argument keys. The dealer-related screens also write entries under
 * keys owned by ServiceLocator.DEALERS, so both the shop and dealers code can read the same
 * bundle.
 */
package com.ralvadex.dm.lib.features.shop.ui

import com.ralvadex.dm.lib.features.shop.ui.comparison.VehicleComparisonArgs
import android.os.Bundle
import androidx.core.os.bundleOf
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.Region
import com.melvitec.sdk.model.StockSearchV1Brand
import com.melvitec.sdk.model.StockVehicleFull
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactAction
import com.ralvadex.dm.lib.features.shop.ui.dealer.contact.ShopContactDealerArgs
import com.ralvadex.dm.lib.features.shop.ui.dealer.map.DealersOnMapArgs
import com.ralvadex.dm.lib.features.shop.ui.dealer.search.ShopSelectDealerSearchArgs
import com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsArgs
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator

@Suppress("FunctionName")
class ShopScreens {

    // list
    fun shopListScreen(args: ShopArgs): ScreenStruct {
        // bundleOf stores the Serializable ShopArgs. The same args type and key serve both
        // shopListScreen and shopScreen; only the screen key differs.
        return ScreenStruct(KEY_SHOP_LIST, bundleOf(ARG_MAIN to args))
    }

    // main screen
    fun shopScreen(args: ShopArgs): ScreenStruct {
        return ScreenStruct(KEY_SHOP, bundleOf(ARG_MAIN to args))
    }

    fun vehicleComparisonScreen(args: VehicleComparisonArgs): ScreenStruct {
        return ScreenStruct(KEY_SHOP_VEHICLE_COMPARISON, bundleOf(ARG_MAIN to args))
    }

    // compare screen
    fun vehicleComparisonTableScreen(args: VehicleComparisonArgs): ScreenStruct {
        return ScreenStruct(KEY_SHOP_VEHICLE_COMPARISON_TABLE, bundleOf(ARG_MAIN to args))
    }

    // select dealers
    fun dealersOnMapScreen(
        searchInfo: DealerSearchInfo,
        vehicle: StockVehicleFull?,
        type: ContactAction
    ): ScreenStruct {
        // The bundle holds three entries. The select flag is always true. searchInfo is stored
        // twice: inside DealersOnMapArgs under ARG_MAIN, and on its own under the dealers screens'
        // searchInfoKey.
        return ScreenStruct(
            KEY_SHOP_DEALERS_ON_MAP,
            Bundle().apply {
                val dealersScreens = ServiceLocator.DEALERS
                putBoolean(dealersScreens.isForSelectKey, true)
                putSerializable(ARG_MAIN, DealersOnMapArgs(type, vehicle, searchInfo))
                putSerializable(dealersScreens.searchInfoKey, searchInfo)
            }
        )
    }

    // contact dealer
    fun contactDealerScreen(
        type: ContactAction,
        vehicle: StockVehicleFull?,
        dealerIds: List<String>?
    ): ScreenStruct {
        // This builds the same ShopContactDealerArgs as shopContactDealerScreen but uses
        // KEY_CONTACT_DEALER. Here vehicle and dealerIds have no defaults.
        return ScreenStruct(
            KEY_CONTACT_DEALER,
            bundleOf(ARG_MAIN to ShopContactDealerArgs(type, vehicle, dealerIds))
        )
    }

    // contact dealer
    fun shopContactDealerScreen(type: ContactAction, vehicle: StockVehicleFull? = null, dealerIds: List<String>? = null): ScreenStruct {
        // vehicle and dealerIds default to null. ShopNavigatorImpl.showContactDealers passes only
        // type and dealerIds, so vehicle is null there.
        return ScreenStruct(
            KEY_SHOP_CONTACT_DEALER,
            bundleOf(ARG_MAIN to ShopContactDealerArgs(type, vehicle, dealerIds))
        )
    }

    // contact dealers found by a search
    fun shopContactSearchScreen(
        type: ContactAction,
        vehicle: StockVehicleFull?,
        searchInfo: DealerSearchInfo
    ): ScreenStruct {
        // As in dealersOnMapScreen, searchInfo is both wrapped in the main args and stored on its
        // own under the dealers searchInfoKey.
        return ScreenStruct(
            KEY_SHOP_CONTACT_SEARCH,
            bundleOf(
                ARG_MAIN to ShopSelectDealerSearchArgs(vehicle, searchInfo, type),
                ServiceLocator.DEALERS.searchInfoKey to searchInfo
            )
        )
    }

    // filter page of the given type
    fun filterScreen(type: String): ScreenStruct {
        // The type string goes under ARG_TYPE, not ARG_MAIN, so the filter page must read that
        // key.
        return ScreenStruct(KEY_SHOP_FILTER, bundleOf(ARG_TYPE to type))
    }

    // filter page for models/brands
    fun filterBrandsModelsScreen(brands: List<StockSearchV1Brand>): ScreenStruct {
        // bundleOf keeps a list only if its runtime class is Serializable, such as ArrayList. Any
        // other class makes it throw IllegalArgumentException. The same applies to the dealer ID
        // and region lists below.
        return ScreenStruct(
            KEY_SHOP_FILTER_BRANDS_MODELS,
            bundleOf(ARG_BRANDS_MODELS to brands)
        )
    }

    // filter page for selecting dealers
    fun filterDealersScreen(dealerIds: List<String>): ScreenStruct {
        return ScreenStruct(KEY_SHOP_FILTER_DEALERS, bundleOf(ARG_DEALER_IDS to dealerIds))
    }

    // main filter screen
    fun filterMainScreen(args: Bundle): ScreenStruct {
        // The caller's Bundle is passed through unchanged, so the caller decides its keys and
        // contents.
        return ScreenStruct(KEY_SHOP_FILTER_MAIN, args)
    }

    // filter page for selecting regions
    fun filterRegionsScreen(regions: List<Region>): ScreenStruct {
        return ScreenStruct(KEY_SHOP_FILTER_REGIONS, bundleOf(ARG_REGIONS to regions))
    }

    fun shopDetailsScreen(args: ShopDetailsArgs): ScreenStruct {
        // This matches vehicleDetailsScreen in arguments; only the screen key differs.
        return ScreenStruct(KEY_SHOP_DETAILS, bundleOf(ARG_MAIN to args))
    }

    fun vehicleDetailsScreen(args: ShopDetailsArgs): ScreenStruct {
        return ScreenStruct(KEY_SHOP_VEHICLE_DETAILS, bundleOf(ARG_MAIN to args))
    }

    /**
     * Each screen key's value equals its constant's name, so all keys are distinct. The argument
     * keys share one namespace within a bundle.
     */
    companion object {

        private const val KEY_SHOP = "KEY_SHOP"
        private const val KEY_SHOP_LIST = "KEY_SHOP_LIST"
        private const val KEY_SHOP_VEHICLE_COMPARISON = "KEY_SHOP_VEHICLE_COMPARISON"
        private const val KEY_SHOP_VEHICLE_COMPARISON_TABLE = "KEY_SHOP_VEHICLE_COMPARISON_TABLE"
        private const val KEY_SHOP_DEALERS_ON_MAP = "KEY_SHOP_DEALERS_ON_MAP"
        private const val KEY_CONTACT_DEALER = "KEY_CONTACT_DEALER"
        private const val KEY_SHOP_CONTACT_DEALER = "KEY_SHOP_CONTACT_DEALER"
        private const val KEY_SHOP_CONTACT_SEARCH = "KEY_SHOP_CONTACT_SEARCH"

        private const val KEY_SHOP_FILTER = "KEY_SHOP_FILTER"
        private const val KEY_SHOP_FILTER_BRANDS_MODELS = "KEY_SHOP_FILTER_BRANDS_MODELS"
        private const val KEY_SHOP_FILTER_DEALERS = "KEY_SHOP_FILTER_DEALERS"
        private const val KEY_SHOP_FILTER_MAIN = "KEY_SHOP_FILTER_MAIN"
        private const val KEY_SHOP_FILTER_REGIONS = "KEY_SHOP_FILTER_REGIONS"

        /**
         * Its value "ARGS" is also written as a literal in ShopNavigatorImpl and ShopPresenter.
         * Changing it here breaks those readers.
         */
        private const val ARG_MAIN = "ARGS"
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_BRANDS_MODELS = "ARG_BRANDS_MODELS"
        private const val ARG_DEALER_IDS = "ARG_DEALER_IDS"
        private const val ARG_REGIONS = "ARG_REGIONS"

        private const val KEY_SHOP_DETAILS = "KEY_SHOP_DETAILS"
        private const val KEY_SHOP_VEHICLE_DETAILS = "KEY_SHOP_VEHICLE_DETAILS"
    }
}
