package com.ralvadex.dm.lib.features.shop.ui.search

import com.melvitec.sdk.model.Dealer

/**
 * Asks the stock list to show the dealer popup, for a call or for a call-back, with the dealer
 * that the action goes to.
 */
sealed class ShowListDealerPopupEvent {
    abstract val dealer: Dealer

    data class Call(override val dealer: Dealer) : ShowListDealerPopupEvent()

    data class Callback(override val dealer: Dealer) : ShowListDealerPopupEvent()
}
