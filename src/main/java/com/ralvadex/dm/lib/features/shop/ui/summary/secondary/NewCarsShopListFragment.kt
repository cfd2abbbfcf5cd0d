/*
 * Wires the shared stock list screen to the new-stock view model and to injected currency and
 * value formatters. Unlike the all and used variants, it does not override shouldShowHeader, so it
 * keeps the inherited header setting.
 */
package com.ralvadex.dm.lib.features.shop.ui.summary.secondary

import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.features.shop.ui.search.StockListFragment
import com.ralvadex.dm.lib.features.shop.ui.search.StockSearchPresenter
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter
import javax.inject.Inject

open class NewCarsShopListFragment : StockListFragment() {
    @Inject
    lateinit var newCarsShopViewModel: NewCarsShopListViewModel

    @Inject
    lateinit var priceFormatter: CurrencyFormatter

    @Inject
    lateinit var valuesFormatter: ValueFormatter

    override val viewModel: StockSearchPresenter get() {
        return newCarsShopViewModel
    }

    override val currencyFormatter get() = priceFormatter
    override val valueFormatter: ValueFormatter get() {
        return valuesFormatter
    }
}
