/*
 * Base activity for service screens, with a fixed layout and no inflated toolbar. A back press
 * goes to the default handling only when the top fragment is not a BaseFragment or is not
 * cancelable; a cancelable BaseFragment on top swallows it.
 */
package com.ralvadex.dm.lib.features.services.activities

import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.commons.activities.BaseActivity

abstract class ServiceActivity : BaseActivity() {

    private val layoutIdRes = LayoutIds.activity_service

    private val inflatedToolbar: Boolean = false

    override fun getLayoutId(): Int = layoutIdRes

    override fun useInflatedToolbar(): Boolean = inflatedToolbar

    override fun onBackPressed() {
        val topScreen = supportFragmentManager.fragments.lastOrNull()

        if (topScreen !is BaseFragment || !topScreen.isCancelable) {
            super.onBackPressed()
        }
    }
}
