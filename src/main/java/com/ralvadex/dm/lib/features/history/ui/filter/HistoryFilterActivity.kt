/*
 * Hosts the history filter flow in its own layout without the inflated toolbar. It installs the
 * injected HistoryFilterNavigator through setComponent and, on a fresh start, navigates to the
 * main filter screen.
 */
package com.ralvadex.dm.lib.features.history.ui.filter

import android.os.Bundle

import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.ServiceLocator

import javax.inject.Inject

import toothpick.config.Module

class HistoryFilterActivity: BaseActivity() {

    @Inject
    lateinit var historyFilterNavigator: HistoryFilterNavigator

    override fun createCallbacks(): Module
            = modulesProvider.historyFilterPresenter(this)

    override fun useInflatedToolbar(): Boolean = false

    private val layoutIdRes: Int
        get() = LayoutIds.activity_history_filter

    override fun getLayoutId(): Int = layoutIdRes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComponent(historyFilterNavigator)
        // Skipped when the activity is restored from saved state, so a recreated activity does not
        // open the main screen a second time.
        if(savedInstanceState == null){
            notifier.navigateTo(ServiceLocator.historyFilterHolder.mainScreen())
        }
    }
}
