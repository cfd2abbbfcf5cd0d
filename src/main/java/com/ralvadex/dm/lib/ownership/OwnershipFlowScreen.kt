/*
 * Routes the ownership flow into the ownership container view: the constructor passes the
 * activity, session manager and config to ScreenRouter and maps the Ownership screen to
 * EulaFragment's constructor.
 */
package com.ralvadex.dm.lib.ownership

import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.eula.EulaFragment
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.ScreenRouter
import com.ralvadex.dm.lib.core.navigation.Screens

class OwnershipFlowScreen(baseActivity: BaseActivity, accessManager: UserSessionManager, appConfig: AppConfig)
    : ScreenRouter(baseActivity, ViewIds.ownershipFlowContainer, accessManager, appConfig) {
    init {
        registerFragment(Screens.Ownership, ::EulaFragment)
    }
}
