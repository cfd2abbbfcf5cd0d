/*
 * Two outcomes the result screen can show: a sent request read from the SDK's AutoPartRequest, or
 * an enrollment built from values held locally. RequestResult keeps the request private and
 * exposes only its id, status, description and attachments through getters, so each read goes to
 * the wrapped object.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.models

import com.melvitec.sdk.model.AutoPartRequest
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.RequestState
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.services.attachments.UploadedAttachment
import java.io.Serializable

sealed class PartsResult : Serializable {
    /**
     * Not a data class, so equality is by reference.
     */
    class RequestResult(
        private val request: AutoPartRequest,
        val vehicle: UserVehicle,
        val dealer: Dealer,
        val isReselect: Boolean,
        val history: List<RequestStatus>
    ) : PartsResult() {
        val id: String
            get() = request.id

        val status: RequestState
            get() = request.status

        val description: String
            get() = request.description

        /**
         * A null images list gives an empty list; each image becomes an UploadedAttachment named
         * by its own fileName.
         */
        val attachments: List<UploadedAttachment>
            get() = request.images?.map { UploadedAttachment(it, it.fileName) }.orEmpty()
    }

    data class EnrollResult(
        val vehicle: UserVehicle,
        val dealer: Dealer,
        val description: String,
        val attachments: List<UploadedAttachment>
    ) : PartsResult()
}
