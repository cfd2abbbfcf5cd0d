/*
 * Sealed pair of events confirming a call or a callback, each carrying the chosen dealer.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail

import com.melvitec.sdk.model.Dealer

sealed class ContactConfirmEvent {
    abstract val dealer: Dealer

    data class Call(override val dealer: Dealer) : ContactConfirmEvent()

    data class Callback(override val dealer: Dealer) : ContactConfirmEvent()
}
