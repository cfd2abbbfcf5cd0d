/*
 * Keeps a draft parts request in PartsDetailStore and streams it to observers through a
 * BehaviorSubject, while calls on submitted requests go straight to ServicesRequestManager.
 * observeDetails must run first, because it loads or creates the stored record and the update
 * methods only change a record that already exists. Each update reads the record, applies a copy
 * transform and writes the result back. Only vehicle changes are also pushed to the subject.
 * Storage work runs on the io scheduler.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.data

import com.melvitec.sdk.model.AutoPartCreateRequest
import com.melvitec.sdk.model.AutoPartRequest
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.Request
import com.melvitec.sdk.model.RequestStatus
import com.melvitec.sdk.model.RequestType
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsDetailsArgs
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class PartsRepositoryImpl(
    private val servicesRepository: ServicesRequestManager,
    private val partsStorage: PartsDetailStore
) : PartsRepository {

    /**
     * Every observeDetails stream of this instance shares this subject. The repository is bound as
     * a singleton in its scope, so everything in that scope sees the same updates.
     */
    private val recordSubject: BehaviorSubject<PartsDetailsRecord> =
        BehaviorSubject.create()

    // Reuses the stored record only when it belongs to the same request, otherwise starts a new one.
    private fun loadOrCreateRecord(args: PartsDetailsArgs): PartsDetailsRecord {
        val record = partsStorage.record.takeIf { it?.id == args.id }
            ?: run {
                val data = PartsDetailsRecord(
                    id = args.id,
                    vehicle = args.vehicle,
                    dealer = args.dealer
                )
                // Saving here lets later applyUpdate calls find a record; without it their edits
                // would be dropped.
                partsStorage.record = data
                data
            }
        return record
    }

    /**
     * The subject replays its latest value to each new subscriber, so that value is skipped when
     * present and the freshly loaded record is emitted first instead; later onNext calls then
     * follow.
     */
    private fun emitRecord(record: PartsDetailsRecord): Observable<PartsDetailsRecord> =
        recordSubject.skip(if (recordSubject.hasValue()) 1L else 0L).startWith(record)

    private fun updateAndNotify(
        notify: Boolean,
        transform: (PartsDetailsRecord) -> PartsDetailsRecord
    ): Completable =
        Completable
            .fromAction { applyUpdate(transform, notify) }
            .subscribeOn(Schedulers.io())

    private fun applyUpdate(
        transform: (PartsDetailsRecord) -> PartsDetailsRecord,
        notify: Boolean
    ) {
        // With no stored record the transform is not called, and the Completable still completes.
        partsStorage.record?.let { record ->
            val updateData = transform(record)
            partsStorage.record = updateData
            // Attachment and description edits are saved silently, so observers keep their last
            // record until the vehicle changes.
            if (notify) {
                recordSubject.onNext(updateData)
            }
        }
    }

    override fun observeDetails(args: PartsDetailsArgs): Observable<PartsDetailsRecord> =
        Single
            .fromCallable { loadOrCreateRecord(args) }
            .flatMapObservable { emitRecord(it) }
            .subscribeOn(Schedulers.io())

    // Changing the vehicle or dealer drops the attachments collected so far.
    override fun updateVehicle(
        vehicle: UserVehicle,
        dealer: Dealer
    ): Completable = updateAndNotify(notify = true) { it.copy(vehicle = vehicle, dealer = dealer, attachments = null) }

    override fun updateAttachments(attachments: List<Attachment>): Completable =
        updateAndNotify(notify = false) { it.copy(attachments = attachments) }

    override fun updateDescription(description: String): Completable =
        updateAndNotify(notify = false) { it.copy(description = description) }

    override fun deleteAutoPartRequest(requestId: String): Completable = servicesRepository
        .deleteRequests(listOf(Request(requestId, RequestType.AUTO_PART)))

    override fun cancelAutoPartRequest(requestId: String): Completable =
        servicesRepository.cancelAutoPartRequest(requestId)

    override fun createAutoPartRequest(request: AutoPartCreateRequest): Single<String> =
        servicesRepository.createAutoPartRequest(request)

    override fun getAutoPartRequest(requestId: String): Single<AutoPartRequest> =
        servicesRepository.getAutoPartRequest(requestId)

    override fun getRequestStatuses(requestId: String): Single<List<RequestStatus>> =
        servicesRepository.getRequestStatuses(requestId)
}
