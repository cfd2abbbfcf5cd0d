/*
 * Implements the filter flow by asking ServiceLocator's shop screen factory for each screen and
 * handing it to the injected navigator. Closing goes back one step.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter

import android.os.Bundle
import androidx.core.os.bundleOf
import com.melvitec.sdk.model.Region
import com.melvitec.sdk.model.StockSearchV1Brand
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator

open class ShopFilterWizardImpl(private val mainRouter: Navigator): ShopFilterWizard {

    override fun openBrands(brands: List<StockSearchV1Brand>) {
        mainRouter.navigateTo(ServiceLocator.shopScreens.filterBrandsModelsScreen(brands))
    }

    override fun start(params: Bundle?) {
        // replaceWith swaps out the current screen instead of stacking on it. A null bundle
        // becomes an empty one, so the factory always receives arguments.
        mainRouter.replaceWith(ServiceLocator.shopScreens.filterMainScreen(params ?: bundleOf()))
    }

    override fun openRegions(regions: List<Region>) {
        mainRouter.navigateTo(ServiceLocator.shopScreens.filterRegionsScreen(regions))
    }

    override fun openDealers(dealerIds: List<String>) {
        mainRouter.navigateTo(ServiceLocator.shopScreens.filterDealersScreen(dealerIds))
    }

    override fun close() {
        mainRouter.goBack()
    }
}
