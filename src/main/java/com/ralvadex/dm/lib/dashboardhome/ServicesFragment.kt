/*
 * Services tab built on the ownership card fragment. The title comes from ServiceLocator at
 * construction, and vm must be set before getViewModel is used.
 */
package com.ralvadex.dm.lib.dashboardhome

import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.main.ownership.OwnershipCardFragment
import com.ralvadex.dm.lib.features.main.ownership.OwnershipViewModel

class ServicesFragment : OwnershipCardFragment() {

    private val title = ServiceLocator.mainScreens.servicesTitle

    override fun getTitle(): String = title

    lateinit var vm: ServicesViewModel

    override fun getViewModel(): OwnershipViewModel = vm
}
