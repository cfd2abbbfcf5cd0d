/*
 * Injectable OwnershipViewModel that adds nothing: the constructor passes its five dependencies,
 * including the ExpiryStore, to the parent unchanged, so VehiclesFragment can receive it by
 * injection.
 */
package com.ralvadex.dm.lib.vehicles.ui

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.main.ownership.OwnershipViewModel
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore
import javax.inject.Inject

/**
 * Arguments are positional, so they must follow the parent constructor's order.
 */
class VehiclesViewModel @Inject
constructor(
    userVehiclesRepository: UserVehicleStore,
    storage: ExpiryStore,
    mainScreenController: MainScreenPresenter,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : OwnershipViewModel(
    userVehiclesRepository, storage, mainScreenController, baseActivity,
    accessManager
) {

}
