/*
 * Holds the start screen's logic. Its one action sends the navigator to the connection methods
 * screen, which the service locator builds from a default CarConnectionMethodsArgs.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.dealer

import android.os.Bundle
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.cars.connection.ui.method.CarConnectionMethodsArgs

class StartViewModel(private val router: Navigator,
                     baseActivity: BaseActivity,
                     accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {

    fun handleArguments(arguments: Bundle) {
    }


    fun navigateToNext() {
        router.navigateTo(ServiceLocator.carsConnectionScreens.connectionMethods(
            CarConnectionMethodsArgs()
        ))
    }
}
