package com.ralvadex.dm.lib.features.cars.connection.ui.content

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel

/**
 * View model of the detail of one content item (a help text) of the car connection flow; ConnectionModule binds it in the car connection activity's scope.
 */
class ContentItemDetailViewModel(private val router: Navigator,
           baseActivity: BaseActivity,
           accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {

    fun navigateBack() {
        router.goBack()
    }
}
