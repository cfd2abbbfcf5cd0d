/*
 * Hosts the shop details flow: it supplies its injection module, sets the layout and attaches the
 * navigator. On first creation it passes the launching intent's extras to the wizard, which shows
 * the first screen.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail

import android.os.Bundle
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import javax.inject.Inject
import toothpick.config.Module

class ShopDetailsActivity : BaseActivity() {
    @Inject
    lateinit var wizard: ShopDetailsWizard

    @Inject
    lateinit var navigator: ShopDetailsNavigator

    override fun createCallbacks(): Module {
        return modulesProvider.getShopDetailsModule(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(LayoutIds.shop_details_activity)
        setComponent(navigator)

        // Only on a fresh start; when bundle is non-null the wizard is not restarted, leaving the
        // screen state the system brings back.
        if (bundle == null) {
            val b = intent.extras
            wizard.start(b)
        }
    }
}
