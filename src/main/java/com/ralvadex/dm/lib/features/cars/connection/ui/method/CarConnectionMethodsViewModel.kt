/*
 * Routes the method picker to one of two next steps, serial entry or VIN entry, passing along the
 * vehicle to connect. It tracks an analytics event for the screen and for each choice.
 * readArguments must run before either navigation call, because args is lateinit.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.method

import android.os.Bundle
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.cars.connection.ui.summary.CarConnectionSerialArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.vin.VinArgs
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel

class CarConnectionMethodsViewModel(private val router: Navigator,
                                    private val analytics: Analytics,
                                    baseActivity: BaseActivity,
                                    accessManager: UserSessionManager)
    : BaseViewModel(baseActivity, accessManager) {

    private lateinit var args: CarConnectionMethodsArgs

    fun readArguments(arguments: Bundle) {
        // The screen event is tracked each time arguments are read, before the cast that may
        // throw.
        analytics.trackEvent(R.string.SCREEN_PICK_METHOD)
        args = arguments.getSerializable(ServiceLocator.carsConnectionScreens.argsKey) as CarConnectionMethodsArgs
    }

    fun navigateToMileageInput() {
        analytics.trackEvent(R.string.SCREEN_PICK_METHOD_MILEAGE_SCREEN)
        // Despite the method name, this opens the serial screen with CarConnectionSerialArgs.
        router.navigateTo(ServiceLocator.carsConnectionScreens.createSerialScreen(CarConnectionSerialArgs(args.vehicleToConnect)))
    }

    fun navigateToVinInput() {
        analytics.trackEvent(R.string.SCREEN_PICK_METHOD_VIN_SCREEN)
        // VIN entry always starts in the telematics variant, with null as its second argument.
        router.navigateTo(ServiceLocator.carsConnectionScreens.createVinScreen(VinArgs.TelematicsVinArgs(args.vehicleToConnect, null)))
    }

}
