/*
 * An event for a dealer the user picked, whose subclass says whether to call or to request a
 * callback.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.search

import com.melvitec.sdk.model.Dealer

sealed class ShopSearchConfirmEvent {

    data class Call(override val dealer: Dealer) : ShopSearchConfirmEvent()

    data class Callback(override val dealer: Dealer) : ShopSearchConfirmEvent()

    abstract val dealer: Dealer
}
