/*
 * Routes the history filter screens into the history_filter_container view. Its init maps mainKey
 * to CategoryFragment and periodKey to HistoryFilterFragment, using keys read from
 * ServiceLocator.historyFilterHolder, the same holder whose mainScreen() HistoryFilterActivity
 * navigates to on first start.
 */
package com.ralvadex.dm.lib.features.history.ui.filter

import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.history.ui.filter.category.CategoryFragment
import com.ralvadex.dm.lib.features.history.ui.filter.period.HistoryFilterFragment
import com.ralvadex.dm.lib.navigation.ScreenRouter
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.ui.fragments.BaseFragment

class HistoryFilterNavigator(activity: BaseActivity,
                             accessManager: UserSessionManager,
                             appConfig: AppConfig)
    :ScreenRouter(activity, ViewIds.history_filter_container, accessManager, appConfig) {

    init {
        val f = ServiceLocator.historyFilterHolder
        // Each key gets a factory lambda rather than a fragment instance, and the registration
        // happens in init, so both keys are known as soon as the navigator is constructed.
        registerFragment(f.mainKey) {createMainScreen()}
        registerFragment(f.periodKey) {createPeriodScreen()}
    }

    private fun createMainScreen(): BaseFragment
            = CategoryFragment()

    private fun createPeriodScreen(): BaseFragment
            = HistoryFilterFragment()
}
