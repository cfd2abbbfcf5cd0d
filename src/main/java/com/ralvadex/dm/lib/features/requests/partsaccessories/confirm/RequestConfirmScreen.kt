/*
 * Presenter that logs an analytics event as soon as it is built; when loadData runs it logs a
 * second event and finishes the host activity, so loading closes the screen instead of fetching
 * anything. The layout and menu resources it hands to TitledPresenter are fixed values.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.confirm

import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.presenters.TitledPresenter

class RequestConfirmScreen(
        private val analytics: Analytics,
        baseActivity: BaseActivity,
        accessManager: UserSessionManager
) : TitledPresenter(baseActivity, accessManager) {

    init {
        analytics.logEvent(StringRes.parts_request_confirm_opened)
    }

    override fun loadData() {
        analytics.logEvent(StringRes.parts_request_confirm_closed)
        // The closing event is logged before finish, so it is recorded even though the activity is
        // torn down right after.
        baseActivity.finish()
    }

    private val layoutResId: Int = DrawableRes.parts_request_confirm

    private val menuResId: Int = StringRes.parts_request_confirm_title

    override fun getLayoutRes(): Int = layoutResId

    override fun getMenuRes(): Int? = menuResId
}
