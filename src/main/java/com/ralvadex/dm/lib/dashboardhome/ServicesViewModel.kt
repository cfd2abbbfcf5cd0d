/*
 * Adds no behaviour of its own. It passes the user vehicle store, the expiry store, the main
 * screen presenter, the activity and the session manager unchanged to OwnershipViewModel, which
 * gives the services tab the concrete type that ServicesFragment.vm holds.
 */
package com.ralvadex.dm.lib.dashboardhome

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.main.ownership.OwnershipViewModel
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore

class ServicesViewModel(
        userVehiclesRepository: UserVehicleStore,
        storage: ExpiryStore,
        mainScreenController: MainScreenPresenter,
        baseActivity: BaseActivity,
        accessManager: UserSessionManager
) : OwnershipViewModel(
        userVehiclesRepository,
        storage,
        mainScreenController,
        baseActivity,
        accessManager
)
