/*
 * Implements InsuranceRepository by passing request operations straight to ServicesRequestManager
 * and by keeping one draft InsuranceDetailsRecord in RecordHolder. getRecord loads or creates that
 * draft for the given args and then streams later changes through a PublishSubject. The update
 * methods run on the IO scheduler and rewrite the stored draft. Only vehicle and dealer changes
 * are pushed to that stream. Updates need getRecord to have stored a draft first, because they act
 * only on an existing one.
 */
package com.ralvadex.dm.lib.features.requests.insurance.data

import android.content.Context

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.InsuranceCreateRequest
import com.melvitec.sdk.model.InsuranceRequest
import com.melvitec.sdk.model.InsuranceType
import com.melvitec.sdk.model.Request
import com.melvitec.sdk.model.RequestStatus
import com.melvitec.sdk.model.RequestType
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceDetailsArgs
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class InsuranceRepositoryImpl(
    private val servicesRepository: ServicesRequestManager,
    private val insuranceStorage: RecordHolder,
    private val nscIdProvider: TokenProvider,
    private val context: Context
) : InsuranceRepository {

    /**
     * Carries records pushed by applyUpdate to every current getRecord stream; a record pushed
     * while no one is subscribed is lost.
     */
    private val recordSubject = PublishSubject.create<InsuranceDetailsRecord>()

    /**
     * Reuses the stored draft only when its id matches args.id; otherwise a fresh record with null
     * period, type and attachments replaces it, e.g. a stored id "a" with args id "b" yields a new
     * stored record for "b".
     */
    private fun getOrCreateRecord(args: InsuranceDetailsArgs): InsuranceDetailsRecord {
        return insuranceStorage.getInsuranceDetails()
            ?.let { if (it.id == args.id) it else null }
            ?: InsuranceDetailsRecord(args.id, args.vehicle, args.dealer)
                .also { insuranceStorage.setInsuranceDetails(it) }
    }

    /**
     * Prepends the current record so each subscriber gets it at once, as the subject holds no
     * value.
     */
    private fun emitRecord(record: InsuranceDetailsRecord) = recordSubject.startWith(record)

    /**
     * Nothing runs until the Completable is subscribed, and the work then runs on the IO
     * scheduler.
     */
    private fun updateRecordAsync(
        emitOnUpdated: Boolean,
        update: (InsuranceDetailsRecord) -> InsuranceDetailsRecord
    ) =
        Completable.fromAction { applyUpdate(update, emitOnUpdated) }
            .subscribeOn(Schedulers.io())

    private fun applyUpdate(
        update: (InsuranceDetailsRecord) -> InsuranceDetailsRecord,
        emitOnUpdated: Boolean
    ) {
        // With no stored draft the update is skipped and the Completable still completes normally.
        insuranceStorage.getInsuranceDetails()?.let {
            update(it)
                .also { insuranceStorage.setInsuranceDetails(it) }
                .also {
                    // Only updateVehicleAndDealer passes true; type, period and attachment changes
                    // are saved but do not reach open getRecord streams.
                    if (emitOnUpdated) recordSubject.onNext(it)
                }
        }
    }

    override fun cancelInsuranceRequest(requestId: String): Completable {
        return servicesRepository.cancelInsuranceRequest(requestId)
    }

    override fun createInsuranceRequest(request: InsuranceCreateRequest): Single<String> {
        return servicesRepository.createInsuranceRequest(request)
    }

    override fun getInsuranceRequest(requestId: String): Single<InsuranceRequest> {
        return servicesRepository.getInsuranceRequest(requestId)
    }

    override fun deleteInsuranceRequest(requestId: String): Completable {
        // Deletion goes through the multi-request call with a single entry tagged as an insurance
        // request.
        return servicesRepository.deleteRequests(listOf(Request(requestId, RequestType.INSURANCE)))
    }

    override fun updateVehicleAndDealer(vehicle: UserVehicle, dealer: Dealer): Completable {
        // A new vehicle or dealer resets period, type and attachments
        return updateRecordAsync(true) {
            // Built anew so that only the stored id carries over.
            InsuranceDetailsRecord(it.id, vehicle, dealer, null, null, null)
        }
    }

    override fun getInsuranceTypes(): Single<List<InsuranceType>> {
        // Types are fetched for the token held by nscIdProvider.
        return servicesRepository.getInsuranceTypes(nscIdProvider.token)
    }

    override fun getRequestStatuses(requestId: String): Single<List<RequestStatus>> {
        return servicesRepository.getRequestStatuses(requestId)
    }

    override fun updateType(type: InsuranceType?): Completable {
        return updateRecordAsync(false) { it.copy(type = type) }
    }

    override fun updatePeriod(periodInMonths: Int?): Completable {
        return updateRecordAsync(false) { it.copy(periodInMonthes = periodInMonths) }
    }

    /**
     * The stored record is read or created on the IO thread at subscription, then followed by
     * later updates pushed to recordSubject.
     */
    override fun getRecord(args: InsuranceDetailsArgs): Observable<InsuranceDetailsRecord> {
        return Single.fromCallable { getOrCreateRecord(args) }
            .flatMapObservable { emitRecord(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun getInsurancePeriods(): IntArray {
        // Read from the insurance_periods integer array resource on the calling thread.
        return context.resources.getIntArray(R.array.insurance_periods)
    }

    override fun updateAttachments(attachments: List<Attachment>): Completable {
        return updateRecordAsync(false) { it.copy(attachments = attachments) }
    }
}
