/*
 * View model for the vehicle analytics screen that adds nothing of its own.
 */
package com.ralvadex.dm.lib.features.rcc.ui.factory

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.injection.StringProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.membership.store.MembershipDateStore
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.main.membership.MembershipStateViewModel

/**
 * Takes the same seven dependencies as MembershipStateViewModel and passes them on unchanged and
 * in the same order, so any change to the parent constructor has to be made here as well.
 */
class VehicleAnalyticsViewModel(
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
