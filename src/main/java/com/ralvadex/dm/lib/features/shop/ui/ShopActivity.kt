/*
 * Hosts the shop screens by supplying the shop injection module and attaching ShopNavigator as its
 * component. It shows the shop list only on a fresh start, because after recreation the fragment
 * manager restores the earlier screens. Back always finishes the activity.
 */
package com.ralvadex.dm.lib.features.shop.ui

import android.os.Bundle
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import javax.inject.Inject
import toothpick.config.Module

/**
 * Hosts all the shop screens
 */
open class ShopActivity : BaseActivity() {

    @Inject
    lateinit var shopNavigator: ShopNavigator

    @Inject
    lateinit var shopWizard: ShopNavigator2

    protected override fun createCallbacks(): Module {
        return modulesProvider.getShopModule(this)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ac_shop)
        setComponent(shopNavigator)

        if (savedInstanceState == null) {
            shopWizard.showShopList(intent.extras)
        }
    }

    protected override fun shouldFinishOnBack(): Boolean {
        return true
    }
}
