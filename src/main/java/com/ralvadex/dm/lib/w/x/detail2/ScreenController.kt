package com.ralvadex.dm.lib.w.x.detail2

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.main.ownership.OwnershipViewModel
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore

/**
 * The proof-of-ownership card's view model on the main screen, as ScreenFactory builds it.
 */
class ScreenController(
    userVehiclesRepository: UserVehicleStore,
    storage: ExpiryStore,
    mainScreenController: MainScreenPresenter,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : OwnershipViewModel(userVehiclesRepository, storage, mainScreenController, baseActivity, accessManager)
