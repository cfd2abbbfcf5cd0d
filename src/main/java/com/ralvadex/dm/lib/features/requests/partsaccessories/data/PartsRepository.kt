/*
 * Defines the calls the parts request flow uses: a draft record that can be observed and edited
 * piece by piece, and calls that create, fetch, cancel or delete a submitted auto part request and
 * read its statuses.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.data

import com.melvitec.sdk.model.AutoPartCreateRequest
import com.melvitec.sdk.model.AutoPartRequest
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsDetailsArgs
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface PartsRepository {

    fun observeDetails(args: PartsDetailsArgs): Observable<PartsDetailsRecord>

    fun updateVehicle(
        vehicle: UserVehicle,
        dealer: Dealer
    ): Completable

    fun updateAttachments(attachments: List<Attachment>): Completable

    fun updateDescription(description: String): Completable

    fun deleteAutoPartRequest(requestId: String): Completable

    fun cancelAutoPartRequest(requestId: String): Completable

    /**
     * The shown implementation passes the request service's String result straight through.
     */
    fun createAutoPartRequest(request: AutoPartCreateRequest): Single<String>

    fun getAutoPartRequest(requestId: String): Single<AutoPartRequest>

    fun getRequestStatuses(requestId: String): Single<List<RequestStatus>>
}
