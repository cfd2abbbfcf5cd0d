/*
 * Payload for the insurance entry screen. It holds either a new request with optional dealer data
 * and contact ids, or an existing request identified by its id.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args

import com.melvitec.sdk.model.Dealer
import java.io.Serializable

sealed class InsuranceRequestArgs : Serializable {
    data class NewRequestArgs(
        val preselectedDealer: Dealer?,
        val contactsIds: List<String>?,
        val preselectedDealerId: String?,
    ) : InsuranceRequestArgs()

    data class ExistingRequestArgs(
        val requestId: String
    ) : InsuranceRequestArgs()
}
