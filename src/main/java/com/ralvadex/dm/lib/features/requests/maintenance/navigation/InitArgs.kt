package com.ralvadex.dm.lib.features.requests.maintenance.navigation

import com.melvitec.sdk.model.Dealer
import java.io.Serializable

/**
 * Serializable so it can be passed as navigation arguments; subclasses' fields must stay
 * serializable too.
 */
sealed class InitArgs : Serializable {

    data class ExistingRequest(
        val id: String
    ) : InitArgs()

    /**
     * Every field is nullable, so a new request may start with nothing preselected.
     */
    data class NewRequest(
        val preselectedDealer: Dealer?,
        val contactIds: List<String>?,
        val preselectedTimeSlotId: String?
    ) : InitArgs()

}
