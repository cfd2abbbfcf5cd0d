/*
 * Screen router for the contact activity that places its fragments in the
 * shop_contact_dealer_container view.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer

import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.ScreenRouter
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.data.prefs.UserSessionManager

class ShopContactDealerRouter(
        activity: BaseActivity,
        accessManager: UserSessionManager,
        appConfig: AppConfig) : ScreenRouter(activity, ViewIds.shop_contact_dealer_container, accessManager, appConfig) {

    init {
        // The factory under "KEY_CONTACT_DEALER" builds a new SelectContactFragment each time the
        // lambda runs.
        registerFragment("KEY_CONTACT_DEALER") { this@ShopContactDealerRouter.createSelectContactFragment() }
    }

    private fun createSelectContactFragment(): BaseFragment {
        return SelectContactFragment()
    }
}
