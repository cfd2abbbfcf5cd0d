/*
 * Hosts the contacts-on-map screen: the module returned by createCallbacks binds
 * ContactsOnMapNavigator, the injected navigator is passed to setComponent, and on a fresh start
 * the notifier opens the map route as the root screen.
 */
package com.ralvadex.dm.lib.features.dealers.contacts

import android.os.Bundle
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import javax.inject.Inject

class ContactsOnMapActivity : BaseActivity() {

    @Inject
    lateinit var navigator: ContactsOnMapNavigator

    override fun createCallbacks(): toothpick.config.Module {
        return ContactsOnMapScreen(this)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_contacts_on_map
    }

    override fun useInflatedToolbar(): Boolean {
        return false
    }

    override fun getTrackingId(): Int? {
        return StringRes.contacts_on_map_title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contactsOnMapNavigator = navigator
        setComponent(contactsOnMapNavigator)

        // This is skipped after recreation from saved state, so the root screen is opened only on
        // first creation.
        if (savedInstanceState == null)
        {
            getNotifier().newRootScreen(ServiceLocator.dealersHolder.KEY_CONTACTS_ON_MAP_MAP)
        }
    }
}
