package com.ralvadex.dm.lib.features.shop.ui.detail

import com.melvitec.sdk.model.Dealer

/**
 * Asks the details screen to show the dealer popup, for a call or for a call-back, with the
 * dealer that the action goes to.
 */
sealed class ShowDetailsDealerPopupEvent {
    abstract val dealer: Dealer

    data class CallEvent(override val dealer: Dealer) : ShowDetailsDealerPopupEvent()

    data class CallbackEvent(override val dealer: Dealer) : ShowDetailsDealerPopupEvent()
}
