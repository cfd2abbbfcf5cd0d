/*
 * Screen that hosts the contact-dealer flow, injecting the wizard and the detail navigator from
 * the module returned by createCallbacks.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer

import android.os.Bundle
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsNavigator
import javax.inject.Inject
import toothpick.config.Module

class ShopContactDealerActivity : BaseActivity() {
    @Inject lateinit var wizard: ContactDealerWizard
    @Inject lateinit var navigator: ShopDetailsNavigator
    override fun createCallbacks(): Module { return modulesProvider.getShopContactDealerModule(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_shop_contact_dealer)
        setComponent(navigator)
        // On recreation restoreState is skipped, so the intent extras reach the wizard only on a
        // fresh launch.
        if (savedInstanceState == null) {
            wizard.restoreState(intent.extras)
        }
    }

    override fun shouldFinishOnBack(): Boolean
        = true
}
