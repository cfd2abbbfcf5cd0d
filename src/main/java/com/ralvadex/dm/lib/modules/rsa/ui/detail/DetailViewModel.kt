package com.ralvadex.dm.lib.modules.rsa.ui.detail

import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.main.membership.MembershipStateViewModel
import com.ralvadex.dm.lib.injection.StringProvider
import com.ralvadex.dm.lib.membership.store.MembershipDateStore

/**
 * The membership state of the road-assistance screen; the parent does the work.
 */
class DetailViewModel(
    userVehiclesRepository: UserVehicleStore,
    storage: MembershipDateStore,
    analytics: Analytics,
    resourcesProvider: StringProvider,
    mainScreenController: MainScreenPresenter,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : MembershipStateViewModel(
    userVehiclesRepository, storage,
    analytics, resourcesProvider,
    mainScreenController, baseActivity, accessManager
)
