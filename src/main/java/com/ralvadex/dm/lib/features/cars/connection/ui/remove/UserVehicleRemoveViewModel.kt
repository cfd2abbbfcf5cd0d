package com.ralvadex.dm.lib.features.cars.connection.ui.remove

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel

/**
 * View model of the removal of the user's vehicle (the car connection's remove step); ConnectionModule binds it in the car connection activity's scope.
 */
class UserVehicleRemoveViewModel(private val router: Navigator,
           baseActivity: BaseActivity,
           accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {

    fun navigateBack() {
        router.goBack()
    }
}
