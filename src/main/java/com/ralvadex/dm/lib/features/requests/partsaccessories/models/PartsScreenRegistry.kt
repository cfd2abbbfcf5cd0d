/*
 * Maps each step key of the parts flow to a fragment factory, hosted in the activity's fragment
 * container through ScreenRouter. The keys come from the shared partsAccessoriesScreens instance,
 * so structs built by PartsRoutes resolve to the fragments registered here. Each factory returns a
 * new fragment per call.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.models

import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.requests.ui.SuccessScreen
import com.ralvadex.dm.lib.screen.state.VehicleListFragment
import com.ralvadex.dm.lib.route.state.VehicleManageFragment
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestResultFragment
import com.ralvadex.dm.lib.features.requests.partsaccessories.ui.dealer.PartsDealerScreen
import com.ralvadex.dm.lib.features.requests.partsaccessories.details2.PartsDetailsView
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.navigation.ScreenRouter
import com.ralvadex.dm.lib.navigation.ServiceLocator

class PartsScreenRegistry(
    activity: BaseActivity,
    accessManager: UserSessionManager,
    appConfig: AppConfig
) : ScreenRouter(activity, ViewIds.fragmentContainer, accessManager, appConfig) {
    /**
     * Declared before the init block; property initializers and init blocks run in declaration
     * order, so routes is already set when the registrations read its keys.
     */
    private val routes = ServiceLocator.partsAccessoriesScreens

    /**
     * All six step keys are registered once, at construction.
     */
    init {
        registerFragment(routes.initialKey) { createInitialScreen() }
        registerFragment(routes.vehicleKey) { createVehicleScreen() }
        registerFragment(routes.dealerKey) { createDealerScreen() }
        registerFragment(routes.detailsKey) { createDetailsScreen() }
        registerFragment(routes.resultKey) { createResultScreen() }
        registerFragment(routes.successKey) { createSuccessScreen() }
    }

    /**
     * The initial step shows the vehicle management fragment.
     */
    private fun createInitialScreen(): BaseFragment = VehicleManageFragment()

    private fun createVehicleScreen(): BaseFragment = VehicleListFragment()

    private fun createDealerScreen(): BaseFragment = PartsDealerScreen()

    private fun createDetailsScreen(): BaseFragment = PartsDetailsView()

    /**
     * The result step reuses the shared request result fragment from the base requests package.
     */
    private fun createResultScreen(): BaseFragment = RequestResultFragment()

    private fun createSuccessScreen(): BaseFragment = SuccessScreen()
}
