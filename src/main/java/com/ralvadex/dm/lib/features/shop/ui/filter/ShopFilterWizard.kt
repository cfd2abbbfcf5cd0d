/*
 * Declares the navigation steps of the filter flow: start it, open the region, dealer or brand
 * pickers, and close.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter

import android.os.Bundle
import com.melvitec.sdk.model.Region
import com.melvitec.sdk.model.StockSearchV1Brand

interface ShopFilterWizard {
    fun start(params: Bundle?)
    fun openRegions(regions: List<Region>)
    fun openDealers(dealerIds: List<String>)
    fun openBrands(brands: List<StockSearchV1Brand>)
    fun close()
}
