package com.ralvadex.dm.lib.modules.rsa.ui.detail2

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.main.ownership.OwnershipViewModel
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore

/**
 * The ownership state of the road-assistance screen; the parent does the work.
 */
class DetailViewModel2(
    userVehiclesRepository: UserVehicleStore,
    storage: ExpiryStore,
    mainScreenController: MainScreenPresenter,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : OwnershipViewModel(
    userVehiclesRepository, storage,
    mainScreenController, baseActivity, accessManager
)
