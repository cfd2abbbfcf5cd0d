package com.ralvadex.dm.lib.features.shop.ui.dealer

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.inject.activity.ActivityModule
import com.ralvadex.dm.lib.features.shop.ui.dealer.contact.ContactDealerCoordinator

/**
 * Wires the wizard interface to its implementation plus the coordinator and router for this
 * activity.
 */
class ShopContactDealerModule(baseActivity: BaseActivity) : ActivityModule(baseActivity) {
    init {
        bind(ContactDealerWizard::class.java).to(ContactDealerWizardImpl::class.java)
        bind(ContactDealerCoordinator::class.java)
        bind(ShopContactDealerRouter::class.java)
    }
}
