/*
 * Two dealer actions, a call and a callback, each carrying the dealer it targets.
 */
package com.ralvadex.dm.lib.features.shop.ui.search

import com.melvitec.sdk.model.Dealer

sealed class DealerAction {

    abstract val dealer: Dealer

    data class Call(override val dealer: Dealer) : DealerAction()
    data class Callback(override val dealer: Dealer) : DealerAction()
}
