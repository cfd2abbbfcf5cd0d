/*
 * Turns the vehicle-access callbacks of its base presenter into main-screen actions. A connected
 * device or an expired proof each navigates to a screen supplied by the service locator, and a
 * refresh posts Unavailable instead.
 */
package com.ralvadex.dm.lib.screens.mainmenu

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.main.Unavailable
import com.ralvadex.dm.lib.features.rcc.device.DeviceService
import com.ralvadex.dm.lib.history.detail2.VehicleAccessPresenter
import com.ralvadex.dm.lib.navigation.ServiceLocator

/**
 * Only the screen controller is kept as a field; the activity, session manager, vehicle store and
 * device service pass straight to VehicleAccessPresenter.
 */
class MainMenuViewModel constructor(private val mainScreenController: MainScreenPresenter,
                                    baseActivity: BaseActivity, accessManager: UserSessionManager,
                                    userVehiclesRepository: UserVehicleStore,

                                    apiRemoto: DeviceService): VehicleAccessPresenter(
    baseActivity, accessManager, userVehiclesRepository, apiRemoto) {

    override fun onDeviceConnected() {
        mainScreenController.navigateToScreen(ServiceLocator.mainScreens.deviceConnectedScreen())
    }

    /**
     * A refresh reloads nothing here; it only posts the Unavailable event to the main screen
     * controller.
     */
    override fun onRefresh() {
        mainScreenController.postEvent(Unavailable)
    }

    override fun onProofExpired() {
        mainScreenController.navigateToScreen(ServiceLocator.mainScreens.proofExpiredScreen())
    }
}
