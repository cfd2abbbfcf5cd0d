/*
 * Wires the dealer chooser into the credit flow. getDealerModule returns an anonymous
 * ChooseDealerPresenterFactory bound to this fragment, which overrides only getViewModelClass so
 * that it names CreditDealerSearchPresenter.
 */
package com.ralvadex.dm.lib.dealers.search.factory

import com.ralvadex.dm.lib.features.dealers.choose.factory.ChooseDealerPresenterFactory
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerFragment
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.credit.calculator.CreditDealerSearchPresenter

/**
 * Dealer search screen backed by [CreditDealerSearchPresenter]
 */
class DealerSearchFactory : ChooseDealerFragment() {
    override fun getDealerModule(): ChooseDealerPresenterFactory = object :
            ChooseDealerPresenterFactory(this) {
        override fun getViewModelClass(): Class<out ChooseDealerViewModel> =
                CreditDealerSearchPresenter::class.java
    }

}
