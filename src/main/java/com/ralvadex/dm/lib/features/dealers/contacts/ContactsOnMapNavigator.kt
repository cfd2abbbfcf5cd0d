/*
 * Screen router for the contacts-on-map activity that places fragments into
 * ViewIds.fragment_container and maps the KEY_CONTACTS_ON_MAP_MAP route to a new
 * ContactsOnMapFlow.
 */
package com.ralvadex.dm.lib.features.dealers.contacts

import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.navigation.ScreenRouter
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.dealers.contacts.map.ContactsOnMapFlow

class ContactsOnMapNavigator(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    appConfig: AppConfig) :
    ScreenRouter(baseActivity, ViewIds.fragment_container, accessManager, appConfig) {

    init
    {
        // The route is registered in init so it exists before the activity asks the notifier for
        // it, and each call of the lambda builds a fresh flow fragment.
        this.registerFragment(ServiceLocator.dealersHolder.KEY_CONTACTS_ON_MAP_MAP) { createScreen() }
    }

    private fun createScreen(): BaseFragment = ContactsOnMapFlow()
}
