/*
 * Maps each repair-flow screen key to a factory that creates its fragment, shown in the container
 * given by ViewIds.containerId. All registrations run in the constructor, so every key is
 * registered before any route can be opened through this router. The key strings must match those
 * that RepairRoutes puts into each ScreenStruct.
 */
package com.ralvadex.dm.lib.features.repair.dialog

import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.features.repair.fragment.RepairDealerListModule
import com.ralvadex.dm.lib.features.repair.fragment.RepairDetailsFragment
import com.ralvadex.dm.lib.features.repair.fragment.RepairInfoFragment
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.requests.ui.RequestScreenFragment as LoadingFragment
import com.ralvadex.dm.lib.requests.ui.RequestsFragment
import com.ralvadex.dm.lib.requests.ui.ServiceCalendarFragment
import com.ralvadex.dm.lib.requests.ui.ServiceDetailsFragment
import com.ralvadex.dm.lib.requests.ui.SuccessScreen
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.navigation.ScreenRouter

class RepairScreenRegistry(
    activity: BaseActivity,
    accessManager: UserSessionManager,
    appConfig: AppConfig
) :
    ScreenRouter(activity, ViewIds.containerId, accessManager, appConfig) {

    init {

        // Each lambda returns a new fragment instance every time it is invoked.
        registerFragment("KEY_DEALER") {
            dealerScreen()
        }

        registerFragment("KEY_EMPLOYEE") {
            employeeScreen()
        }

        registerFragment("KEY_DETAILS") {
            detailsScreen()
        }

        registerFragment("KEY_VEHICLES") {
            vehiclesScreen()
        }

        registerFragment("KEY_TIME") {
            timeScreen()
        }

        // KEY_RESULT and KEY_VIEW_REQUEST both produce RepairInfoFragment; the two routes differ
        // only in their arguments, a record id under KEY_RECORD_ID versus a request id under
        // KEY_SERVICE_ID.
        registerFragment("KEY_RESULT") {
            resultScreen()
        }

        registerFragment("KEY_VIEW_REQUEST") {
            viewRequestScreen()
        }
        registerFragment("KEY_SUCCESS") {
            successScreen()
        }
        registerFragment("KEY_LOADING") {
            loadingScreen()
        }
    }


    /**
     * The returned fragment types do not always follow the screen names; vehiclesScreen, for
     * instance, returns RequestsFragment, so check this table rather than the names when changing
     * a screen.
     */
    private fun vehiclesScreen(): BaseFragment = RequestsFragment()
    private fun timeScreen(): BaseFragment = ServiceCalendarFragment()
    private fun resultScreen(): BaseFragment = RepairInfoFragment()
    private fun viewRequestScreen(): BaseFragment = RepairInfoFragment()
    private fun successScreen(): BaseFragment = SuccessScreen()
    private fun loadingScreen(): BaseFragment = LoadingFragment()

    private fun dealerScreen(): BaseFragment =
        RepairDealerListModule()

    private fun employeeScreen(): BaseFragment =
        ServiceDetailsFragment()

    private fun detailsScreen(): BaseFragment =
        RepairDetailsFragment()
}
