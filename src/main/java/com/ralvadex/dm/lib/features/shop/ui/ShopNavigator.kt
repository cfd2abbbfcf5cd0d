/*
 * Extends ScreenRouter with the fragmentContainer view id. It registers two fragment factories
 * under the keys passed to registerFragment, one for the shop list and one for choosing a dealer
 * contact.
 */
package com.ralvadex.dm.lib.features.shop.ui

import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.ScreenRouter
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.shop.ui.dealer.SelectContactFragment

/**
 * Internal navigator of the shop module
 */
open class ShopNavigator(
    activity: BaseActivity,
    accessManager: UserSessionManager,
    appConfig: AppConfig
) : ScreenRouter(activity, R.id.fragmentContainer, accessManager, appConfig) {
    init {
        registerFragment("KEY_SHOP_LIST") { ShopListFragment() }
        registerFragment("KEY_CONTACT_DEALER") { SelectContactFragment() }
    }
}
