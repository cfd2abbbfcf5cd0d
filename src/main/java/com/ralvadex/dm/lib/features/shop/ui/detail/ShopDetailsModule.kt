/*
 * Injection bindings for the shop details activity: presenters bound to themselves, the wizard
 * interface to its implementation, and the navigator held once per scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.inject.activity.ActivityModule
import com.ralvadex.dm.lib.features.shop.ui.dealer.contact.ContactDealerPresenter

class ShopDetailsModule(baseActivity: BaseActivity) : ActivityModule(baseActivity) {
    init {
        bind(ShopDetailsPresenter::class.java)

        bind(ShopDetailsWizard::class.java).to(ShopDetailsWizardImpl::class.java)
        // singletonInScope makes the activity and everything injected from this scope share one
        // navigator instance.
        bind(ShopDetailsNavigator::class.java).singletonInScope()

        //Contact dealer
        bind(ContactDealerPresenter::class.java)
    }
}
