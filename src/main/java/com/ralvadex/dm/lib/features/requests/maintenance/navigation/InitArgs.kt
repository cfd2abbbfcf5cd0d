package com.ralvadex.dm.lib.features.requests.maintenance.navigation

import com.melvitec.sdk.model.Dealer
import java.io.Serializable

/**
 * Serializable so it can be passed as navigation arguments; subclasses' fields must stay
 * serializable too.
 */
sealed class InitArgs : Serializable {

    data class ExistingRequestArgs(
        val id: String
    ) : InitArgs()

    /**
     * Every field is nullable, so a new request may start with nothing preselected.
     */
    data class DealerInitArgs(
        val dealer: Dealer?,
        val contactIds: List<String>?,
        val preselectedTimeSlotId: String?
    ) : InitArgs()
    {
        /**
         * The dealer phone of a deal request; kept beside the args, not used to pick a dealer.
         */
        var phoneOfDealer: String? = null

        constructor() : this(null, null, null)

        constructor(dealer: Dealer?) : this(dealer, null, null)

        constructor(phoneOfDealer: String?, contactIds: List<String>?) : this(null, contactIds, null) {
            this.phoneOfDealer = phoneOfDealer
        }
    }

}
