/*
 * Presents the insurance dealer confirmation screen. It logs an analytics event when created and,
 * on loadData, logs acceptance and then closes the hosting activity.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args.confirm

import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.presenters.TitledPresenter
import com.ralvadex.dm.lib.commons.activities.BaseActivity

class DealerConfirmPresenter(baseActivity: BaseActivity,
                             accessManager: UserSessionManager,
                             private val analytics: Analytics) : TitledPresenter(baseActivity, accessManager) {

    /**
     * Logged once per presenter instance, at construction time.
     */
    init {
        analytics.logEvent(StringRes.analytics_insurance_dealer_confirm_open)
    }

    override fun getLayoutRes(): Int = DrawableRes.insurance_dealer_confirm
    override fun getMenuRes(): Int? = StringRes.insurance_dealer_confirm_title

    /**
     * The accept event is logged before finish, so it is recorded even though the screen closes
     * right after.
     */
    override fun loadData() {
        analytics.logEvent(StringRes.analytics_insurance_dealer_confirm_accept)
        baseActivity.finish()
    }
}
