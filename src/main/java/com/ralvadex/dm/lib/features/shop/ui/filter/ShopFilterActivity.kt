/*
 * Hosts the filter screens. It builds its injection module from the ARG_TYPE intent extra, shows
 * the filter layout and hands the navigator to the base activity.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter

import android.os.Bundle
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import javax.inject.Inject
import toothpick.config.Module

class ShopFilterActivity : BaseActivity() {

    @Inject
    lateinit var navigator: ShopFilterNavigator

    @Inject
    lateinit var wizard: ShopFilterWizard

    /**
     * A missing extras bundle or ARG_TYPE string throws here, through the non-null assertion.
     */
    override fun createCallbacks(): Module = modulesProvider.getShopFilterModule(this, intent.extras?.getString("ARG_TYPE")!!)
    override fun shouldFinishOnBack() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.shopFilter)
        setComponent(navigator)

        // The wizard starts only on a fresh launch, so a recreated activity with saved state does
        // not replace its first screen again.
        if (savedInstanceState == null) {
            wizard.start(intent.extras)
        }
    }
}
