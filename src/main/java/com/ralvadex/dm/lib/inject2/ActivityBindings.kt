/*
 * Toothpick module that exposes one BaseActivity as both Context and BaseActivity, and binds
 * ShopNavigator2 to ShopNavigatorImpl, created once per scope this module is installed in.
 */
package com.ralvadex.dm.lib.inject2

import android.content.Context
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.features.shop.ui.ShopNavigator2
import com.ralvadex.dm.lib.features.shop.ui.ShopNavigatorImpl
import toothpick.config.Module

class ActivityBindings(private val baseActivity: BaseActivity) : Module() {
    init {
        bind(Context::class.java).toInstance(baseActivity)
        bind(BaseActivity::class.java).toInstance(baseActivity)
        bind(ShopNavigator2::class.java).to(ShopNavigatorImpl::class.java).singletonInScope()
    }

}
