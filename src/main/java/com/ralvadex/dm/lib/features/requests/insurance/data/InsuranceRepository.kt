/*
 * Contract for insurance requests: some members act on requests by id, while the update methods
 * and getRecord work on one locally kept draft record, which getRecord loads or creates for the
 * given args.
 */
package com.ralvadex.dm.lib.features.requests.insurance.data

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.InsuranceCreateRequest
import com.melvitec.sdk.model.InsuranceRequest
import com.melvitec.sdk.model.InsuranceType
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceDetailsArgs
import com.ralvadex.dm.lib.features.services.attachments.Attachment

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface InsuranceRepository {

    fun cancelInsuranceRequest(requestId: String): Completable

    fun createInsuranceRequest(request: InsuranceCreateRequest): Single<String>

    fun getInsuranceRequest(requestId: String): Single<InsuranceRequest>

    fun deleteInsuranceRequest(requestId: String): Completable

    /**
     * Replaces vehicle and dealer on the draft; the implementation also clears period, type and
     * attachments and notifies getRecord streams.
     */
    fun updateVehicleAndDealer(vehicle: UserVehicle, dealer: Dealer): Completable

    fun getInsuranceTypes(): Single<List<InsuranceType>>

    fun getRequestStatuses(requestId: String): Single<List<RequestStatus>>

    /**
     * A null type clears the stored selection.
     */
    fun updateType(type: InsuranceType?): Completable

    fun updatePeriod(periodInMonths: Int?): Completable

    fun getRecord(args: InsuranceDetailsArgs): Observable<InsuranceDetailsRecord>

    /**
     * Returned synchronously, unlike the other members.
     */
    fun getInsurancePeriods(): IntArray

    fun updateAttachments(attachments: List<Attachment>): Completable
}
