/*
 * Tracks an opened event as soon as the screen is constructed and a closed event when loadData
 * runs, after which it finishes the hosting activity. getLayoutRes and getMenuRes return fixed
 * resource ids.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.screens.intro

import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.presenters.TitledPresenter

internal class MaintenanceIntroScreen(
	baseActivity: BaseActivity,
	accessManager: UserSessionManager,
	private val analytics: Analytics
) : TitledPresenter(baseActivity, accessManager) {

	init {
		analytics.track(R.string.event_maintenance_intro_opened)
	}

	private val layoutResId: Int
		get() = R.drawable.maintenance_intro_image

	override fun getLayoutRes(): Int = layoutResId

	private val menuResId: Int?
		get() = R.string.maintenance_intro_title

	override fun getMenuRes(): Int? = menuResId

	override fun loadData() {
		analytics.track(R.string.event_maintenance_intro_closed)
		// finish runs after tracking, so the closed event is recorded first.
		baseActivity.finish()
	}
}
