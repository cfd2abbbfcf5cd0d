package com.ralvadex.dm.lib.features.cars.connection.ui.removed

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel

/**
 * View model of the screen shown once the vehicle has been removed; ConnectionModule binds it in the car connection activity's scope.
 */
class CarRemovedViewModel(private val router: Navigator,
           baseActivity: BaseActivity,
           accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {

    fun navigateBack() {
        router.goBack()
    }
}
