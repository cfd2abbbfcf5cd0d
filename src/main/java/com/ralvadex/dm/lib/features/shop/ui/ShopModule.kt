package com.ralvadex.dm.lib.features.shop.ui

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.inject.activity.ActivityModule

/**
 * Per-activity bindings for the shop host: its screen navigator, the navigation actions the shop
 * screens call, and the list presenter.
 */
class ShopModule(baseActivity: BaseActivity) : ActivityModule(baseActivity) {
    init {
        bind(ShopNavigator::class.java).singletonInScope()

        // The navigation interface resolves to ShopNavigatorImpl.
        bind(ShopNavigator2::class.java).to(ShopNavigatorImpl::class.java)

        bind(ShopPresenter::class.java)
    }
}
