/*
 * Registers the comparison tab provider in the activity injection module and binds
 * ComparisonNavigator to ComparisonRouterWizard.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.inject.activity.ActivityModule

class ComparisonModule(  baseActivity: BaseActivity ): ActivityModule(baseActivity) {
    init {
        bind(ComparisonTabProvider::class.java)

        bind(ComparisonNavigator::class.java)
                .to(ComparisonRouterWizard::class.java)
    }
}
