/*
 * Routes screens into the activity's R.id.main container, using the session manager and app config
 * passed to ScreenRouter.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.navigation.ScreenRouter
import com.ralvadex.dm.lib.data.prefs.UserSessionManager

class ComparisonTabProvider(
    activity: BaseActivity,
    accessManager: UserSessionManager,
    appConfig: AppConfig
) : ScreenRouter(
    activity,
    R.id.main,
    accessManager,
    appConfig
) {

    init {
        // The string key maps to a factory lambda, so each request builds a new ComparisonFragment
        // rather than reusing an earlier instance.
        registerFragment("KEY_SHOP_VEHICLE_COMPARISON_TABLE") { createComparisonFragment() }
    }

    private fun createComparisonFragment(): BaseFragment {
        return ComparisonFragment()
    }

}
