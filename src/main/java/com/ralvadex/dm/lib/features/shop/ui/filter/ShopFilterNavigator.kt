/*
 * Routes the filter activity's screens into the fragment container. Each screen key is registered
 * with a factory lambda that builds a new fragment when that key is shown. The session manager and
 * app config pass straight through to ScreenRouter.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter

import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.navigation.ScreenRouter
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.shop.ui.filter.options.FilterFragment
import com.ralvadex.dm.lib.features.shop.ui.filter.screen.FilterState
import com.ralvadex.dm.lib.features.shop.ui.filter.selection.DealersFilterFragment
import com.ralvadex.dm.lib.features.shop.ui.filter.stock.StockFilterFragment

open class ShopFilterNavigator(activity: BaseActivity,
                               accessManager: UserSessionManager,
                               appConfig: AppConfig)
    : ScreenRouter(activity, ViewIds.fragmentContainer, accessManager, appConfig) {

    /**
     * Four keys are registered: the main stock filter, brands and models, regions and dealers.
     * Each lambda constructs a new instance rather than reusing one.
     */
    init {
        registerFragment("KEY_SHOP_FILTER_MAIN") { createMainState() }
        registerFragment("KEY_SHOP_FILTER_BRANDS_MODELS") { createBrandsModelsState() }
        registerFragment("KEY_SHOP_FILTER_REGIONS") {createRegionsState() }
        registerFragment("KEY_SHOP_FILTER_DEALERS") { createDealersState() }
    }

    private fun createMainState(): BaseFragment = StockFilterFragment()
    private fun createBrandsModelsState(): BaseFragment = FilterFragment()
    /**
     * The regions key builds a FilterState screen.
     */
    private fun createRegionsState(): BaseFragment = FilterState()
    private fun createDealersState(): BaseFragment = DealersFilterFragment()
}
