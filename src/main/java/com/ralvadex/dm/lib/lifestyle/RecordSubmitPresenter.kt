/*
 * Implements the record presenter contract for reviewing and submitting a stored lifestyle record.
 * restoreState loads the record by id, or a fresh one, then publishes its description as request
 * data, loads its photos into the attachment manager and, if a dealer is set, publishes a dealer
 * row. BehaviorSubjects replay these values to views that subscribe later. submitRecord turns the
 * record into a create request, sends it on the io scheduler and opens the success screen on the
 * ui scheduler once it completes. The progress and status streams are empty, canSubmit is a
 * constant false, and removal and deletion are handed to the wizard.
 */
package com.ralvadex.dm.lib.lifestyle

import android.os.Bundle
import com.melvitec.sdk.model.LifestyleCreateRequest
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.core.rx.SchedulerProvider
import com.ralvadex.dm.lib.rx.ProgressObserver
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.list.DealerRow
import com.ralvadex.dm.lib.features.dealers.list.FullDealerRow
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.storage.records.TypedRecordStore
import com.melvitec.sdk.repo.services.ServicesRepositoryRx
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.lifestyle.model.LifestyleRecord
import com.ralvadex.dm.lib.lifestyle.model.toCreateRequest
import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import com.ralvadex.dm.lib.features.services.attachments.images

internal class RecordSubmitPresenter(
        baseActivity: BaseActivity,
        accessManager: UserSessionManager,
        private val recordStorage: TypedRecordStore<LifestyleRecord>,
        private val attachmentManager: AttachmentManager,
        dealersRepository: DealersInteractor,
        private val wizard: LifestyleView,
        private val servicesRepository: ServicesRepositoryRx,
        private val schedulers: SchedulerProvider,
        private val dictionariesRepository: CatalogRepository

): BaseRecordPresenter(baseActivity, accessManager) {

    /* Record to save. */
    private lateinit var record: LifestyleRecord

    /* View status and modes. */
    private val requestDataSubject = BehaviorSubject.create<RequestViewData>()
    private var saving: Boolean = false

    override fun getAttachments(): ObservableList<Attachment> {
        return attachments
    }

    /**
     * Does not touch the attachment manager; the wizard's attachment handling decides what
     * happens.
     */
    override fun removeAttachment(attachment: Attachment) {
        wizard.handleAttachment(attachment)
    }

    private val attachments = attachmentManager.attachments

    /* Subjects for view outputs. */
    private val dealerDataSubject = BehaviorSubject.create<DealerRow>()

    override fun getDealerEvents(): Observable<DealerRow> {
        return dealerDataSubject.hide()
    }

    /**
     * Completes at once without emitting, so views never receive a progress event from here.
     */
    override fun getProgressEvents(): Observable<ProgressEvent> {
        return Observable.empty()
    }

    override fun getRequestData(): Observable<RequestViewData> {
        return requestDataSubject.hide()
    }

    override fun getRequestStatuses(): Observable<List<RequestStatus>> {
        return Observable.empty()
    }

    /**
     * A single false, so views reading canSubmit never enable submission from this stream.
     */
    override fun getCanSubmit(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun isSaving(): Boolean {
        return saving
    }

    /**
     * Nothing is deleted here: it reopens the details step for this record and reports the call as
     * handled.
     */
    override fun deleteRecord(): Boolean {
        wizard.openDetails(record.id)

        return true
    }

    override fun submitRecord() {
        // A null request ends the call quietly, with no network call and no navigation.
        val request: LifestyleCreateRequest = record.toCreateRequest() ?: return
        // ignoreElement drops the response body, so only completion or an error matters.
        addDisposable(servicesRepository.createLifestyleRequest(request)
            .ignoreElement()
            .subscribeOn(schedulers.io())
            // The success screen is a fragment transaction: it opens on the main thread.
            .observeOn(schedulers.ui())
            .subscribeWith(object : ProgressObserver(baseActivity, accessManager) {
                override fun onComplete() {
                    // The parent's completion handling runs before navigating to the success step.
                    super.onComplete()
                    /* Open result screen. */
                    wizard.openSuccess()
                }
            }))
    }

    override fun restoreState(bundle: Bundle?) {
        bundle?.run {
            record = getString("KEY_RECORD_ID")
                ?.let { id -> recordStorage.read(id) }
                    ?: LifestyleRecord()
            // The first field is null, and a missing description becomes "".
            requestDataSubject.onNext(RequestViewData(null, record.description ?: ""))
            attachmentManager.images = record.photos

            // With no dealer nothing is emitted, so dealerEvents stays silent for this record.
            record.dealer?.run {
                dealerDataSubject.onNext(FullDealerRow(this, record.isSingleBrand))
            }
        }
    }

    /**
     * The lifecycle hooks have nothing to do in this presenter.
     */
    override fun onResume() { /* Empty. */ }
    override fun onPause() { /* Empty . */ }
    override fun onDestroy() { /* Empty . */ }

}
