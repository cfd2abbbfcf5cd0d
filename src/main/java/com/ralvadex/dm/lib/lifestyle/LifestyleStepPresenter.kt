/*
 * Wizard step presenter that shows an empty layout and, as soon as it is asked to load data, sends
 * the wizard back. The layout comes from a computed property that always resolves to the same
 * base_empty resource.
 */
package com.ralvadex.dm.lib.lifestyle

import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.presenters.TitledPresenter
import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleView

class LifestyleStepPresenter constructor(
        baseActivity: BaseActivity,
        accessManager: UserSessionManager,
        private val lifestyleWizard: LifestyleView
) : TitledPresenter(baseActivity, accessManager) {

    private val layoutResId: Int
        get() = R.layout.base_empty

    override fun getLayoutRes(): Int = layoutResId

    override fun getMenuRes(): Int? {
        return R.string.schedule_service
    }

    override fun loadData() {
        lifestyleWizard.goBack()
    }
}
