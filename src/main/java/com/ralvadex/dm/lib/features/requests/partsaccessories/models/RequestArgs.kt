/*
 * Entry argument for the parts flow: either a new request with optional prefilled fields, or an
 * existing request identified by its id.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.models

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.feed.model.DealRequest
import java.io.Serializable

sealed class RequestArgs : Serializable {
    data class NewRequestArgs(
        val preselectedDealer: Dealer? = null,
        val preselectedDealerId: String? = null,
        val contactsIds: List<String>? = null,
        val defaultDescription: String? = null
    ) : RequestArgs() {
        /**
         * Only the dealer object is set; its id field stays null.
         */
        constructor(dealer: Dealer) : this(preselectedDealer = dealer)

        /**
         * Copies dealerId, contacts and infoName from the deal; preselectedDealer stays null.
         */
        constructor(params: DealRequest) : this(preselectedDealerId = params.dealerId, contactsIds = params.contacts, defaultDescription = params.infoName)
    }

    data class ExistingRequestArgs(val requestId: String) : RequestArgs()
}
