/*
 * Wires the shared stock list screen to the all-stock view model and to injected currency and
 * value formatters, and asks for the header to be shown.
 */
package com.ralvadex.dm.lib.features.shop.ui.summary.primary

import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.features.shop.ui.search.StockListFragment
import com.ralvadex.dm.lib.features.shop.ui.search.StockSearchPresenter
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter
import javax.inject.Inject

open class AllCarsShopListFragment : StockListFragment() {
    /**
     * These lateinit fields throw if the base class reads any override before injection has filled
     * them.
     */
    @Inject
    lateinit var allCarsShopListViewModel: AllCarsShopListViewModel

    @Inject
    lateinit var priceFormatter: CurrencyFormatter

    @Inject
    lateinit var valuesFormatter: ValueFormatter

    override val viewModel: StockSearchPresenter get() {
        return allCarsShopListViewModel
    }

    override val currencyFormatter get() = priceFormatter
    override val valueFormatter: ValueFormatter get() {
        return valuesFormatter
    }

    override fun shouldShowHeader(): Boolean {
        return true
    }
}
