/*
 * Dependency bindings for the contact activity: the wizard interface resolves to
 * ShopContactDealerNavigator, while the presenter and the router are bound as their own classes.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.inject.activity.ActivityModule
import com.ralvadex.dm.lib.features.shop.ui.dealer.contact.ContactDealerPresenter

class ShopContactDealerModule(baseActivity: BaseActivity) : ActivityModule(baseActivity) {
    init {
        bind(ContactDealerWizard::class.java).to(ShopContactDealerNavigator::class.java)
        bind(ContactDealerPresenter::class.java)
        bind(ShopContactDealerRouter::class.java)
    }
}
