/*
 * Passes the vehicle store, membership date store, analytics, string provider, main screen
 * presenter, activity and session manager straight through to MembershipStateViewModel in the same
 * order, and adds no behaviour. It serves as the concrete type that VehiclesFragment.vm holds.
 */
package com.ralvadex.dm.lib.dashboardhome

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.injection.StringProvider
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.main.membership.MembershipStateViewModel
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.membership.store.MembershipDateStore

class VehiclesViewModel(
        userVehiclesRepository: UserVehicleStore,
        storage: MembershipDateStore,
        analytics: Analytics,
        resourcesProvider: StringProvider,
        mainScreenController: MainScreenPresenter,
        baseActivity: BaseActivity,
        accessManager: UserSessionManager
) : MembershipStateViewModel(
        userVehiclesRepository, storage, analytics, resourcesProvider,
        mainScreenController, baseActivity, accessManager
)
