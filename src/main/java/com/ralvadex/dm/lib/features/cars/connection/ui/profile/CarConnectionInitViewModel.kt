/*
 * Handles the actions of the car connection start screen. loadArguments reads the screen's args
 * from the Bundle and logs an open event, and each click handler navigates to the next screen and
 * then logs its own event. loadArguments must run before onAddAndChooseClicked, which reads the
 * lateinit args.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.profile

import android.os.Bundle
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.connection.vehicleform.ConnectOption
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.cars.connection.ui.init.CarConnectionInitArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.vin.VinArgs

class CarConnectionInitViewModel(
    private val router: Navigator,
    private val analytics: Analytics,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {

    private lateinit var args: CarConnectionInitArgs

    fun loadArguments(arguments: Bundle) {
        // If the value under this key is missing or of another type, the cast throws here rather
        // than later.
        this.args = arguments.getSerializable(ServiceLocator.carsConnectionScreens.argsKey) as CarConnectionInitArgs
        analytics.track(StringRes.carConnectionInitOpenedEvent)
    }

    fun openVinScreen() {
        // Opens the plugin screen from carsConnectionScreens and passes it no args.
        router.navigateTo(
            ServiceLocator.carsConnectionScreens.createPluginScreen()
        )
        analytics.track(StringRes.carConnectionInitPluginEvent)
    }

    fun onAddAndChooseClicked() {
        // isForChoose is true only when the screen was opened with ConnectOption.ADD_AND_CHOOSE,
        // and false for any other type.
        router.navigateTo(
            ServiceLocator.carsConnectionScreens.createVinScreen(
                VinArgs.AddingVinArgs(isForChoose = args.type == ConnectOption.ADD_AND_CHOOSE)
            )
        )
        analytics.track(StringRes.carConnectionInitVinEvent)
    }
}
