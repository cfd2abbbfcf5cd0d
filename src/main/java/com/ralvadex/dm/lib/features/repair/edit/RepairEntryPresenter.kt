/*
 * Drives the repair intro screen. Creating the presenter logs an opened event, and loadData logs a
 * clicked event before asking the router to go back. The menu id comes from StringRes and the
 * layout id from DrawableRes.
 */
package com.ralvadex.dm.lib.features.repair.edit

import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.presenters.TitledPresenter
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter

class RepairEntryPresenter(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val wizard: RepairRouter,
    private val analytics: Analytics
) : TitledPresenter(baseActivity, accessManager) {

    init {
        // Logged in init, so the opened event fires once per presenter instance, before any
        // loadData call.
        analytics.logEvent(StringRes.repair_intro_opened)
    }

    override fun loadData() {
        analytics.logEvent(StringRes.repair_intro_clicked)
        wizard.goBack()
    }

    override fun getMenuRes(): Int? {
        return StringRes.repair_intro_menu
    }

    override fun getLayoutRes(): Int {
        return DrawableRes.repair_intro
    }
}
