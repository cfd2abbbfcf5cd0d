/*
 * Hosts the vehicle comparison screen. Its injected tab provider and navigator come from the
 * module that createCallbacks supplies, and on first creation it opens the comparison with the
 * launching intent's extras.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import android.os.Bundle
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import javax.inject.Inject
import toothpick.config.Module

class VehicleComparisonActivity : BaseActivity() {

    @Inject
    lateinit var navigator: ComparisonTabProvider

    @Inject
    lateinit var wizard: ComparisonNavigator

    override fun createCallbacks(): Module = modulesProvider.getVehicleComparisonModule(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_vehicle_comparison)
        component = navigator

        // Skipped when the activity is recreated, so the restored screen is not replaced a second
        // time.
        if (savedInstanceState == null) {
            wizard.openComparison(intent.extras ?: Bundle())
        }
    }
}
