/*
 * Events that pair a dealer with a contact mode, Call or Callback, each opening a different menu.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.contact

import com.melvitec.sdk.model.Dealer

sealed class DealerContactEvent {

    abstract val dealer: Dealer

    data class Call(override val dealer: Dealer): DealerContactEvent()
    data class Callback(override val dealer: Dealer): DealerContactEvent()
}
