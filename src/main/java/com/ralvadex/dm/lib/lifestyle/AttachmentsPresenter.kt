/*
 * Drives a form step that edits the photos and description of a stored lifestyle record.
 * restoreState loads the record by id, or a new one if none is found, loads its photos into the
 * attachment manager and pushes its description into a subject that replays the latest value.
 * Photo results from the wizard become file attachments, and add, delete and retry calls run as Rx
 * subscriptions registered with addDisposable. saveRecord writes the current photos and
 * description back and then opens the result step, so restoreState must have run with a non-null
 * bundle first.
 */
package com.ralvadex.dm.lib.lifestyle

import android.os.Bundle
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.rx.ErrorReportingObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager
import com.ralvadex.dm.lib.features.services.attachments.LocalAttachment
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.storage.records.TypedRecordStore
import com.ralvadex.dm.lib.lifestyle.model.LifestyleRecord
import com.ralvadex.dm.lib.lifestyle.presenter.LifestylePresenter
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import com.ralvadex.dm.lib.features.services.attachments.images

/**
 * The wizard decides where the flow goes next: back, reset, the result step or the handling of a
 * tapped attachment.
 */
public class AttachmentsPresenter(
        baseActivity: BaseActivity,
        accessManager: UserSessionManager,
        private val storage: TypedRecordStore<LifestyleRecord>,
        private val attachmentManager: AttachmentManager,
        /* Interface to control where to start, go to and close form. */
        private val wizard: LifestylePresenter

): BaseViewModel(baseActivity, accessManager) {

    /* Record to edit. */
    private lateinit var record: LifestyleRecord

    /* Front indicators */
    private val descriptionSubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * A PublishSubject does not replay, so a popup event reaches only views subscribed when it is
     * emitted.
     */
    private val popupSubject: PublishSubject<PopupEvent> = PublishSubject.create()

    /**
     * Subscribes to photo results at construction. A result adds its file as an attachment, and an
     * empty result emits Dismissed on the popup stream.
     */
    init {
        wizard
            .observePhotoResult(
                onResult = { (file, isFromCamera) ->
                   addDisposable(attachmentManager.addFileAttachment(file, isFromCamera)
                       .subscribeWith(ErrorReportingObserver(baseActivity, accessManager)))
                },

                onEmpty = {
                    popupSubject.onNext(PopupEvent.Dismissed)
                }
            )
    }

    /* Attachment Manager interface. */
    fun getAttachments(): ObservableList<Attachment> = attachmentManager.attachments
    /**
     * hide() hands out a read-only view, so only setDescription and restoreState can push values.
     */
    fun getDescriptionStream(): Observable<String> = descriptionSubject.hide()
    fun getAttachmentCount(): Observable<Int> = attachmentManager.getAttachmentLimit()
    fun getPopupEvents() = popupSubject.hide()

    /**
     * A null bundle leaves record uninitialized, and a later saveRecord would then throw
     * UninitializedPropertyAccessException.
     */
    fun restoreState(bundle: Bundle?) {
        bundle?.run {
            // A missing id or a record that the store cannot read both fall back to a fresh
            // LifestyleRecord.
            record = getString("KEY_RECORD_ID")
                ?.let { id -> storage.read(id) }
                    ?: LifestyleRecord()

            attachmentManager.images = record.photos
            // A null description emits nothing, so the subject stays empty and observeFormValid,
            // which needs a value from both sources, emits nothing until setDescription is called.
            // Example: description "ok" with no local attachment gives true, and "" gives false.
            record.description?.let(descriptionSubject::onNext)
        }
    }

    /* Validate user input. */
    fun observeFormValid(): Observable<Boolean> = Observable
        .combineLatest(
            descriptionSubject, attachmentManager.observeHasLocalAttachment(),
            BiFunction { description: String, hasUploadErrors: Boolean ->
                description.isNotEmpty() && !hasUploadErrors
            })

    /**
     * Resets the wizard flow only when the attachment manager reports that adding is available;
     * otherwise the call does nothing.
     */
    fun finishIfNoUploads() {
        if (attachmentManager.isAddAttachmentAvailable()) wizard.resetFlow()
    }

    /* Attachment click handler. */
    fun openAttachment(attachment: Attachment) {
        wizard.handleAttachment(attachment)
    }

    /**
     * Always consumes the back press by returning true after delegating navigation to the wizard.
     */
    fun onBackPressed(): Boolean {
        wizard.goBack()
        return true
    }

    /**
     * The stored copy takes the manager's current images and the subject's last value, which is
     * null if no description was ever set. The in-memory record itself is not replaced.
     */
    fun saveRecord() {
        storage.write(
            record.copy(
                photos = attachmentManager.images,
                description = descriptionSubject.value
            )
        )

        // Uses the id of the record as it was loaded.
        wizard.openResult(record.id)
    }

    /* Public methods w/o Rx. */
    fun setDescription(description: String) =
        descriptionSubject.onNext(description)

    /**
     * The description as last set, empty before any.
     */
    fun getDescription(): String = descriptionSubject.value.orEmpty()

    /**
     * The failed attachment travels inside the event, so the view can pass it back to
     * retryAttachment or deleteAttachment.
     */
    fun reportUploadFailure(attachment: Attachment) {
        popupSubject.onNext(PopupEvent.UploadFailed(attachment))
    }

    /**
     * Errors go to ErrorReportingObserver wrapping AttachmentDeleteObserver, so a lost connection
     * shows no dialog.
     */
    fun deleteAttachment(attachment: Attachment) {
        addDisposable(attachmentManager.removeAttachment(attachment)
            .subscribeWith(ErrorReportingObserver(AttachmentDeleteObserver(baseActivity, accessManager))))
    }

    /**
     * Only a LocalAttachment can be re-added; any other attachment is ignored without notice.
     */
    fun retryAttachment(attachment: Attachment) {
        if (attachment is LocalAttachment) {
            addDisposable(attachmentManager.addLocalAttachment(attachment)
                .subscribeWith(ErrorReportingObserver(AttachmentRetryObserver(baseActivity, accessManager))))
        }
    }
}

/*
 * The presenter's streams and text under the property names its fragment reads.
 */
val AttachmentsPresenter.attachments: ObservableList<Attachment>
    get() = getAttachments()

val AttachmentsPresenter.descriptionStream: Observable<String>
    get() = getDescriptionStream()

val AttachmentsPresenter.attachmentCount: Observable<Int>
    get() = getAttachmentCount()

val AttachmentsPresenter.popupEvents: Observable<PopupEvent>
    get() = getPopupEvents()

/**
 * Reading gives "" before any value is set. Writing pushes to the description subject, so
 * observeFormValid re-evaluates.
 */
var AttachmentsPresenter.description: String
    get() = getDescription()
    set(value) {
        setDescription(value)
    }
