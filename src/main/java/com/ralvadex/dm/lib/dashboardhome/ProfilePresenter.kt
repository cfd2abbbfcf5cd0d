/*
 * Adapts the vehicle-access presenter for the profile tab by routing its callbacks to
 * MainScreenPresenter. A connected device opens the dashboard screen, an expired proof opens the
 * ownership screen, and a refresh posts the Unavailable event. Proof is reported as required
 * through a single true emission.
 */
package com.ralvadex.dm.lib.dashboardhome

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.main.Unavailable
import com.ralvadex.dm.lib.features.rcc.device.DeviceService
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.history.detail2.VehicleAccessPresenter
import io.reactivex.Observable

class ProfilePresenter(
        private val mainScreenController: MainScreenPresenter,
        baseActivity: BaseActivity,
        accessManager: UserSessionManager,
        userVehiclesRepository: UserVehicleStore,
        apiRemoto: DeviceService
) : VehicleAccessPresenter(baseActivity, accessManager, userVehiclesRepository, apiRemoto) {

    /**
     * Emits true once and then completes, so every subscriber sees proof as required.
     */
    override fun checkProofRequired(): Observable<Boolean> = Observable.just(true)

    override fun onDeviceConnected() {
        mainScreenController.navigateToScreen(ServiceLocator.mainScreens.dashboardScreen())
    }

    override fun onRefresh() {
        mainScreenController.postEvent(Unavailable)
    }

    override fun onProofExpired() {
        mainScreenController.navigateToScreen(ServiceLocator.mainScreens.ownershipScreen())
    }
}
