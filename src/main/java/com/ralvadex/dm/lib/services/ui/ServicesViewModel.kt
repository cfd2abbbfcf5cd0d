/*
 * Injectable MembershipStateViewModel with no behaviour of its own: the constructor only forwards
 * its seven dependencies, in the order received, so the injector can build it for
 * ServicesFragment.
 */
package com.ralvadex.dm.lib.services.ui

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.injection.StringProvider
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.main.membership.MembershipStateViewModel
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.membership.store.MembershipDateStore
import javax.inject.Inject

/**
 * Every parameter is passed positionally, so a change to the parent's constructor signature has to
 * be mirrored here.
 */
class ServicesViewModel @Inject
constructor(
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
) {

}
