/*
 * Builds the fragments for the main container by tying each screen key from ServiceLocator.MAIN to
 * a factory function. The constructor hands the activity, the main container view id, the session
 * manager and the config to ScreenRouter. The init block then registers every key with a function
 * reference, so no fragment exists until a factory is invoked, and each invocation returns a new
 * instance. Which fragment a key yields is decided by the factory body alone.
 */
package com.ralvadex.dm.lib.features.main

import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.ScreenRouter
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.features.cars.activities.CarDetailsFragment
import com.ralvadex.dm.lib.features.dealers.details.DealerTabsFragment
import com.ralvadex.dm.lib.features.rcc.ui.factory.RccFragment
import com.ralvadex.dm.lib.features.rcc.ui.factory.VehicleAnalyticsScreen
import com.ralvadex.dm.lib.features.rcc.ui.factory.VehicleListScreen
import com.ralvadex.dm.lib.features.roadassist.activities.RequestStatusFragment
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.eula.EulaFragment
import com.ralvadex.dm.lib.wiring.screens.CarsScreenFragment
import com.ralvadex.dm.lib.dashboardhome.DashboardFragment
import com.ralvadex.dm.lib.dashboardhome.ServicesFragment as DashboardServicesFragment
import com.ralvadex.dm.lib.dashboardhome.VehiclesFragment as DashboardVehiclesFragment
import com.ralvadex.dm.lib.dashboardhome.ProfileFragment
import com.ralvadex.dm.lib.w.n.history.HistoryFragment
import com.ralvadex.dm.lib.remote.ui.RemoteVehiclesFragment
import com.ralvadex.dm.lib.services.ui.ServicesFragment
import com.ralvadex.dm.lib.vehicles.ui.VehiclesFragment
import com.ralvadex.dm.lib.domain.inbox.ui.PushInboxFragment
import com.ralvadex.dm.lib.report.ui2.ReportFragment
import com.ralvadex.dm.lib.modules.rsa.ui.detail.DetailFragment
import com.ralvadex.dm.lib.modules.rsa.ui.detail2.DetailFragment2
import com.ralvadex.dm.lib.screens.mainmenu.MainMenuFragment
import com.ralvadex.dm.lib.settings.sections.MainSettingsFragment

class MainScreenFactory(
    activity: BaseActivity,
    accessManager: UserSessionManager,
    config: AppConfig,
) : ScreenRouter(activity, ViewIds.mainContainer, accessManager, config) {

    /**
     * Twenty-two keys are registered, one factory each, and no factory is shared, so changing one
     * key's fragment means editing only that factory's body.
     */
    init {
        val mainScreens = ServiceLocator.MAIN

        // vehicleKey opens CarDetailsFragment, which MainScreenPresenter later looks up in the
        // container to reload or refresh; vehiclesKey opens CarsScreenFragment.
        registerFragment(mainScreens.vehicleKey, ::createCarsScreen)
        registerFragment(mainScreens.vehiclesKey, ::createCarListScreen)

        // The rcc section has a root and two expired variants; after a successful membership or
        // proof-of-ownership result, the presenter leaves either expired key for
        // ServiceLocator.MAIN.rcc().
        registerFragment(mainScreens.rccKey, ::createRccHomeScreen)
        registerFragment(mainScreens.rccPooExpiredKey, ::createRccScheduleScreen)
        registerFragment(mainScreens.rccMembershipExpiredKey, ::createRccPaymentScreen)

        // These keys map to the dashboardhome fragments; its ServicesFragment and VehiclesFragment
        // are imported under aliases because the services and vehicles classes of the same names
        // serve the history expired keys.
        registerFragment(mainScreens.dashboardKey, ::createCarOverviewScreen)
        registerFragment(mainScreens.dashboardPooExpiredKey, ::createOffersScreen)
        registerFragment(mainScreens.dashboardMembershipExpiredKey, ::createDealsScreen)
        registerFragment(mainScreens.dashboardConnectingKey, ::createProfileScreen)

        registerFragment(mainScreens.historyKey, ::createNewsScreen)
        registerFragment(mainScreens.historyConnectingKey, ::createAssistanceScreen)
        registerFragment(mainScreens.historyPooExpiredKey, ::createSupportScreen)
        registerFragment(mainScreens.historyMembershipExpiredKey, ::createServiceBookingScreen)

        registerFragment(mainScreens.inboxKey, ::createRepairScreen)
        registerFragment(
            mainScreens.dealersKey,
            ::createDealersScreen
        )
        registerFragment(mainScreens.helpAndSupportKey, ::createTelematicsScreen)
        registerFragment(mainScreens.settingsKey, ::createDocumentsScreen)

        // After a successful result the presenter sends rsaMembershipExpiredKey to
        // ServiceLocator.MAIN.rsa(), but rsaPooExpiredKey to rsaPooExpiredAgain().
        registerFragment(mainScreens.rsaKey, ::createRoadAssistScreen)
        registerFragment(mainScreens.rsaMembershipExpiredKey, ::createRccSummaryScreen)
        registerFragment(mainScreens.rsaPooExpiredKey, ::createRccDetailsScreen)
        registerFragment(mainScreens.rsaConnectingKey, ::createRccBookingScreen)

        registerFragment(mainScreens.notificationDriveTogetherKey, ::createEvaluationScreen)
    }

    /**
     * Each factory takes no arguments, matching the no-argument references passed in init, and
     * builds a new fragment on every call.
     */
    private fun createSupportScreen(): BaseFragment {
        return VehiclesFragment()
    }

    private fun createServiceBookingScreen(): BaseFragment {
        return ServicesFragment()
    }

    private fun createRepairScreen(): BaseFragment {
        return PushInboxFragment()
    }

    private fun createDealersScreen(): BaseFragment {
        return DealerTabsFragment()
    }

    private fun createTelematicsScreen(): BaseFragment {

        return ReportFragment()
    }

    private fun createDocumentsScreen(): BaseFragment {
        return MainSettingsFragment()
    }

    private fun createRoadAssistScreen(): BaseFragment {

        return RequestStatusFragment()
    }

    private fun createRccSummaryScreen(): BaseFragment {

        return DetailFragment()
    }

    private fun createRccDetailsScreen(): BaseFragment {

        return DetailFragment2()
    }

    private fun createRccBookingScreen(): BaseFragment {

        return MainMenuFragment()
    }

    private fun createEvaluationScreen(): BaseFragment {

        return EulaFragment()
    }

    private fun createRccScheduleScreen(): BaseFragment {
        return VehicleListScreen()
    }

    private fun createRccPaymentScreen(): BaseFragment {
        return VehicleAnalyticsScreen()
    }

    private fun createCarOverviewScreen(): BaseFragment {
        return DashboardFragment()
    }

    private fun createOffersScreen(): BaseFragment {
        return DashboardServicesFragment()
    }

    private fun createDealsScreen(): BaseFragment {
        return DashboardVehiclesFragment()
    }

    private fun createCarsScreen(): BaseFragment {
        // This must stay the vehicleKey fragment, because MainScreenPresenter casts the
        // container's fragment to CarDetailsFragment when vehicleKey is current.
        return CarDetailsFragment()
    }

    private fun createCarListScreen(): BaseFragment {
        return CarsScreenFragment()
    }

    private fun createAssistanceScreen(): BaseFragment {

        return RemoteVehiclesFragment()
    }

    private fun createRccHomeScreen(): BaseFragment {
        return RccFragment()
    }

    private fun createProfileScreen(): BaseFragment {
        return ProfileFragment()
    }

    private fun createNewsScreen(): BaseFragment {
        return HistoryFragment()
    }
}
