/*
 * View model for the vehicle list screen, with nothing added to OwnershipViewModel.
 */
package com.ralvadex.dm.lib.features.rcc.ui.factory

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.main.ownership.OwnershipViewModel

/**
 * The five arguments are passed to the parent in the order it declares them.
 */
class VehicleListViewModel(
    userVehiclesRepository: UserVehicleStore,
    storage: ExpiryStore,
    mainScreenController: MainScreenPresenter,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : OwnershipViewModel(
    userVehiclesRepository, storage,
    mainScreenController, baseActivity, accessManager
)
