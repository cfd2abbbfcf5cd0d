/*
 * Specializes VehicleAccessPresenter for remote vehicles by routing its callbacks to
 * MainScreenPresenter: a connected device opens the remote vehicles screen, an expired proof
 * returns to the vehicles screen, and a refresh posts Unavailable.
 */
package com.ralvadex.dm.lib.remote.ui

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.main.Unavailable
import com.ralvadex.dm.lib.features.rcc.device.DeviceService
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.history.detail2.VehicleAccessPresenter
import io.reactivex.Observable
import javax.inject.Inject

class RemoteVehiclesViewModel @Inject
constructor(
    private val mainScreenController: MainScreenPresenter,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    userVehiclesRepository: UserVehicleStore,
    apiRemoto: DeviceService
) : VehicleAccessPresenter(baseActivity, accessManager, userVehiclesRepository, apiRemoto) {

    // Emits true once and completes, so this presenter always reports proof as required, whatever
    // the user or vehicle.
    override fun checkProofRequired(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun onDeviceConnected() {
        mainScreenController.navigateToScreen(ServiceLocator.mainScreens.remoteVehicles())
    }

    // Refresh does no reload here; it only posts the Unavailable event.
    override fun onRefresh() {
        mainScreenController.postEvent(Unavailable)
    }

    override fun onProofExpired() {
        mainScreenController.navigateToScreen(ServiceLocator.mainScreens.vehicles());
    }
}
