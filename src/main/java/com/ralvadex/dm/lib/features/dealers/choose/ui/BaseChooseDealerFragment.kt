package com.ralvadex.dm.lib.features.dealers.choose.ui

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.ui.fragments.BaseFragment

/**
 * Parent of the dealer-choosing child fragments (list, search, map); they hand the user's
 * actions up to it.
 */
abstract class BaseChooseDealerFragment : BaseFragment() {

    /** A dealer row was tapped. */
    abstract fun onDealerSelected(dealer: Dealer?)

    /** A dealer was confirmed as the choice. */
    abstract fun chooseDealer(dealer: Dealer?)

    /** The dealer that is selected now is confirmed as the choice. */
    abstract fun chooseSelected()

    abstract fun showDealerDetails(dealer: Dealer?)

    abstract fun showMenu()

    /** The list's header action was tapped. */
    abstract fun onHeaderClick()

    /** The list's bottom action was tapped. */
    abstract fun onActionClicked()
}
