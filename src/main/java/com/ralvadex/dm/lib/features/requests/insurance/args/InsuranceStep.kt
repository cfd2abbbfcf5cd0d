/*
 * Payload for the result screen. EnrollStep holds the data gathered for a new enrollment.
 * ExistingRequestStep wraps a stored request with its status history and derives the id, status,
 * period and attachments from that request on every read.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.InsuranceRequest
import com.melvitec.sdk.model.InsuranceType
import com.melvitec.sdk.model.RequestState
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.services.attachments.UploadedAttachment
import java.io.Serializable

sealed class InsuranceStep : Serializable {
    data class EnrollStep(
        val vehicle: UserVehicle,
        val dealer: Dealer,
        val periodInMonth: Int,
        val type: InsuranceType,
        val attachments: List<UploadedAttachment>
    ) : InsuranceStep()

    data class ExistingRequestStep(
        val request: InsuranceRequest,
        val vehicle: UserVehicle,
        val dealer: Dealer,
        val isSingleBrand: Boolean,
        val type: InsuranceType,
        val history: List<RequestStatus>
    ) :
        InsuranceStep() {

        val requestId: String
            get() = request.id
        val status: RequestState
            get() = request.status
        /**
         * A missing months value reads as 0, so a request without months shows periodInMonth 0.
         */
        val periodInMonth: Int
            get() = request.months ?: 0
        /**
         * Null images gives null, not an empty list. Each image is rebuilt as an
         * UploadedAttachment named by its own fileName every time this is read.
         */
        val attachments: List<UploadedAttachment>?
            get() = request.images?.map { UploadedAttachment(it, it.fileName) }
    }
}
