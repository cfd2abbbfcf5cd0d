package com.ralvadex.dm.lib.features.dealers.contacts

import com.ralvadex.dm.lib.inject.activity.ActivityModule
import com.ralvadex.dm.lib.commons.activities.BaseActivity

/**
 * A module that defines activity-scoped objects to inject into the
 * ContactsOnMapActivity graph.
 */
class ContactsOnMapScreen(baseActivity: BaseActivity) : ActivityModule(baseActivity) {

    /**
     * The binding is made at construction so the activity graph can supply the navigator field
     * that onCreate reads.
     */
    init {
        this.bind(ContactsOnMapNavigator::class.java)
    }

}
