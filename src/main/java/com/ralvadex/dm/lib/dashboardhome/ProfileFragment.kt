/*
 * Profile tab on the history fragment base. The title is read from ServiceLocator once at
 * construction, and vm must be assigned before getPresenter runs.
 */
package com.ralvadex.dm.lib.dashboardhome

import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.history.detail2.VehicleAccessPresenter
import com.ralvadex.dm.lib.history.detail.ui.AbstractHistoryFragment

class ProfileFragment : AbstractHistoryFragment() {

    private val title = ServiceLocator.mainScreens.profileTitle

    override fun getTitle(): String = title

    lateinit var vm: ProfilePresenter

    override fun getPresenter(): VehicleAccessPresenter = vm
}
