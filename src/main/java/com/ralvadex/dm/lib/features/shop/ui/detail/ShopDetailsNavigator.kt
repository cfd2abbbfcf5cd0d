/*
 * Routes screens inside the shop details container frame by mapping two keys to fragment
 * factories. When the router is asked for a key, the matching factory supplies the fragment:
 * vehicle details or dealer contact selection.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail

import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.navigation.ScreenRouter
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.shop.ui.dealer.SelectContactFragment

class ShopDetailsNavigator(
        activity: BaseActivity, accessManager: UserSessionManager, appConfig: AppConfig
) : ScreenRouter(activity, ViewIds.shop_details_container_frame, accessManager, appConfig) {
    init {
        this.registerFragment("KEY_SHOP_VEHICLE_DETAILS") { createVehicleDetailsScreen() }
        this.registerFragment("KEY_CONTACT_DEALER") { createContactDealerScreen() }
    }
    /**
     * Returns a new fragment on each call, so no fragment instance is shared between navigations.
     */
    private fun createVehicleDetailsScreen(): BaseFragment {
        return CarDetailFragment()
    }

    private fun createContactDealerScreen(): BaseFragment {
        return SelectContactFragment()
    }

}
