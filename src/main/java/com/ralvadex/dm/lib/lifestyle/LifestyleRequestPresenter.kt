/*
 * Shows an existing lifestyle request. restoreState reads a service id from the saved bundle and
 * loads the request, catalog availability and status history together. applyRequestData then
 * pushes them into subjects the view observes. Behavior subjects replay the latest request data,
 * dealer row, status list and submit flag to new observers. Progress events go through a publish
 * subject and reach only current observers. The loaded request is kept in a field, and onDestroy
 * emits a progress event only once a request has been loaded.
 */
package com.ralvadex.dm.lib.lifestyle

import android.os.Bundle
import com.melvitec.sdk.model.LifestyleRequest
import com.melvitec.sdk.model.Request
import com.melvitec.sdk.model.RequestState
import com.melvitec.sdk.model.RequestStatus
import com.melvitec.sdk.model.RequestType
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.app.utils.SchedulersProvider
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.ProgressObserver
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.features.dealers.list.DealerRow
import com.ralvadex.dm.lib.features.dealers.list.ShortDealerRow
import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleView
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import com.ralvadex.dm.lib.features.services.attachments.images

internal class LifestyleRequestPresenter constructor(
        baseActivity: BaseActivity,
        accessManager: UserSessionManager,
        private val attachmentManager: AttachmentManager,
        private val wizard: LifestyleView,
        private val dictionariesRepository: CatalogRepository,
        private val servicesRepository: ServicesRequestManager,
        private val schedulers: SchedulersProvider
) : BaseRecordPresenter(baseActivity, accessManager) {

    override fun hasAttachments(): Observable<Boolean> {
        return Observable.just(attachmentsEnabled)
    }

    override fun getAttachments(): ObservableList<Attachment> {
        return attachments
    }

    override fun getDealerEvents(): Observable<DealerRow> {
        // hide() exposes the subject as a plain Observable, so the view can read values but cannot
        // push them.
        return dealerDataSubject.hide()
    }

    override fun getProgressEvents(): Observable<ProgressEvent> {
        return popupEventsSubject.hide()
    }

    override fun getRequestData(): Observable<RequestViewData> {
        return requestDataSubject.hide()
    }

    override fun getRequestStatuses(): Observable<List<RequestStatus>> {
        return statusHistorySubject.hide()
    }

    override fun getCanSubmit(): Observable<Boolean> {
        return submitEnabledSubject
    }

    /**
     * Removal is delegated to the wizard; the attachment list itself is not changed here.
     */
    override fun removeAttachment(attachment: Attachment) {
        wizard.handleAttachment(attachment)
    }

    /**
     * This presenter keeps no saving state, so it never reports a save in progress.
     */
    override fun isSaving(): Boolean = false

    private var request: LifestyleRequest? = null

    private val attachmentsEnabled: Boolean = true

    /**
     * Taken from the attachment manager when the presenter is built; applyRequestData later
     * replaces the manager's images, and the view reads this same list.
     */
    private val attachments: ObservableList<Attachment> = attachmentManager.attachments

    private val requestDataSubject: BehaviorSubject<RequestViewData> = BehaviorSubject.create()

    private val dealerDataSubject: BehaviorSubject<DealerRow> = BehaviorSubject.create()

    private val statusHistorySubject: BehaviorSubject<List<RequestStatus>> = BehaviorSubject.create()

    private val popupEventsSubject: PublishSubject<ProgressEvent> = PublishSubject.create()

    /**
     * Starts as true, so an observer subscribing before any load sees submit enabled.
     */
    private val submitEnabledSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    override fun submitRecord() {
    }

    /**
     * Deleting only navigates back and reports success; no request is removed in this method.
     */
    override fun deleteRecord(): Boolean {
        wizard.goBack()
        return true
    }

    override fun onResume() {
        val id = request?.id ?: ""
        val requestToCancel = Request(id, RequestType.LIFESTYLE)
        // The remote cancel runs first, and the local delete of the same request starts only after
        // it completes; the wizard goes back once both finish.
        val completable = servicesRepository.cancelLifestyleRequest(id)
                .andThen(servicesRepository.deleteRequests(listOf(requestToCancel)))
                .observeOn(schedulers.ui())
        val observer = object : ProgressObserver(baseActivity, accessManager) {
            override fun onComplete() {
                super.onComplete()
                wizard.goBack()
            }
        }
        completable.subscribe(observer)
        addDisposable(observer)
    }

    override fun onPause() {
        val id = request?.id ?: ""
        val requestToCancel = Request(id, RequestType.LIFESTYLE)
        // Only the local copy is deleted here, with no remote cancel, and the wizard goes back
        // when that completes.
        val completable = servicesRepository.deleteRequests(listOf(requestToCancel))
                .observeOn(schedulers.ui())
        val observer = object: ProgressObserver(baseActivity, accessManager) {
            override fun onComplete() {
                super.onComplete()
                wizard.goBack()
            }
        }
        completable.subscribe(observer)
        addDisposable(observer)
    }

    override fun restoreState(savedState: Bundle?) {
        savedState?.let {
            val serviceId = it.getString("KEY_SERVICE_ID") ?: ""
            // Single.zip waits for all three sources and fails as soon as any one fails, so the
            // observer gets either a complete LifestyleRequestData or an error.
            val single = Single.zip(servicesRepository.getLifestyleRequest(serviceId),
                    dictionariesRepository.isAvailable(),
                    servicesRepository.getRequestStatuses(serviceId),
                    Function3 { loadedRequest: LifestyleRequest, dictionariesAvailable: Boolean, statusHistory: List<RequestStatus> ->
                        return@Function3 LifestyleRequestData(loadedRequest, dictionariesAvailable, statusHistory)
                    })
                    .observeOn(schedulers.ui())
                    .doOnSubscribe {
                        submitEnabledSubject.onNext(true)
                    }
                    .doOnSuccess {
                        submitEnabledSubject.onNext(false)
                    }
                    .doOnError {
                        submitEnabledSubject.onNext(false)
                    }
            val observer = object : ErrorForwardingSingleObserver<LifestyleRequestData>(baseActivity, accessManager) {

                override fun onSuccess(data: LifestyleRequestData) {
                    // The base observer's success handling runs first, then the loaded data is
                    // applied.
                    super.onSuccess(data)
                    applyRequestData(data)
                }
            }
            single.subscribe(observer)
            addDisposable(observer)
        }
    }

    override fun onDestroy() {
        // Emits Visibility(true) only when the request status is DONE and Visibility(false)
        // otherwise; nothing is emitted if no request was loaded.
        request?.let { popupEventsSubject.onNext(ProgressEvent.Visibility(it.status == RequestState.DONE)) }
    }

    private fun applyRequestData(r: LifestyleRequestData) {
        request = r.request
        val hasVanillaDictionaries = r.isSingleBrand
        val statusHistory = r.statusHistory
        // Replaces the manager's images with those of the loaded request, so getAttachments
        // reflects them.
        attachmentManager.images = r.request.images
        requestDataSubject.onNext(RequestViewData(r.request.status, r.request.description))
        // A dealer row is emitted only when the request has a dealer; otherwise the dealer subject
        // keeps any earlier value.
        r.request.dealer?.let { dealerDataSubject.onNext(ShortDealerRow(it, hasVanillaDictionaries)) }
        statusHistorySubject.onNext(statusHistory)
    }


}
