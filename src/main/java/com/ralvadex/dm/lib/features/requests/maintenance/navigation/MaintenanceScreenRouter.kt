/*
 * Routes the maintenance flow's screens inside the maintenance container view by mapping each
 * route from the service locator's maintenance screen set to a fragment factory.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.navigation

import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.ScreenRouter
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestResultFragment
import com.ralvadex.dm.lib.features.requests.maintenance.e.dealerpicker.ServicemanDealerPickerScreen
import com.ralvadex.dm.lib.features.requests.maintenance.form.MaintenanceFormFragment
import com.ralvadex.dm.lib.features.requests.maintenance.items.MaintenanceTypesFragment
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.requests.ui.ServiceCalendarFragment
import com.ralvadex.dm.lib.requests.ui.SuccessScreen
import com.ralvadex.dm.lib.memberinjection.EmployeeSearchFragment
import com.ralvadex.dm.lib.screen.state.VehicleListFragment
import com.ralvadex.dm.lib.route.state.VehicleManageFragment

class MaintenanceScreenRouter(
    activity: BaseActivity,
    accessManager: UserSessionManager,
    appConfig: AppConfig
) : ScreenRouter(activity, ViewIds.maintenanceContainer, accessManager, appConfig) {

    /**
     * Registration runs in the constructor, so every route is known before any navigation through
     * this router; each lambda builds a new fragment instance whenever it is invoked.
     */
    init {
        ServiceLocator.maintenanceScreens.let {
            // The init route opens the vehicle management screen, while the separate vehicle route
            // opens the vehicle list.
            registerFragment(it.initRoute) { VehicleManageFragment() }
            registerFragment(it.vehicleRoute) { VehicleListFragment() }
            // Passing the factory inside the parentheses is equivalent to the trailing-lambda form
            // used on the other lines.
            registerFragment(it.dealerRoute, { ServicemanDealerPickerScreen() })
            registerFragment(it.servicemanRoute) { EmployeeSearchFragment() }
            registerFragment(it.detailsRoute) { MaintenanceFormFragment() }
            registerFragment(it.timeslotRoute) { ServiceCalendarFragment() }
            registerFragment(it.typeRoute) { MaintenanceTypesFragment() }
            registerFragment(it.resultRoute) { RequestResultFragment() }
            registerFragment(it.successRoute) { SuccessScreen() }
        }
    }
}
