/*
 * Backs the repair-record edit screen. restoreState loads or creates a RepairRecord and pushes its
 * fields into behavior subjects. The view reads those back through hidden observables, and setters
 * feed user edits in. canSave combines six of these streams into one enable flag. Save actions
 * copy the current subject values into the record and write it to storage before asking the router
 * to navigate, while submitRecord picks the next screen from the dealer and the user's vehicle
 * count. restoreState must run first, because every save path reads the lateinit record.
 */
package com.ralvadex.dm.lib.features.repair.edit

import android.os.Bundle
import com.melvitec.sdk.model.AppInfo
import com.melvitec.sdk.model.ServiceRepairTypeV1
import com.melvitec.sdk.model.TimeSlotsShowType
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ErrorReportingObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.rx.callbacks.singleWithDefaults
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler
import com.ralvadex.dm.lib.data.dealers.helpers.hasOpenings
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.storage.records.TypedRecordStore
import com.ralvadex.dm.lib.data.storage.extensions.withExpedited
import com.ralvadex.dm.lib.data.storage.extensions.withIncluded
import com.ralvadex.dm.lib.data.storage.extensions.withNeeded
import com.ralvadex.dm.lib.data.storage.replacement.Replacement
import com.ralvadex.dm.lib.data.storage.replacement.ReplacementType
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter
import com.ralvadex.dm.lib.features.repair.model.RepairRecord
import com.ralvadex.dm.lib.features.repair.model.TimeSlot
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleData
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager
import com.ralvadex.dm.lib.features.services.attachments.LocalAttachment
import com.ralvadex.dm.lib.features.services.attachments.images
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function6
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class RecordPresenter(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val storage: TypedRecordStore<RepairRecord>,
    private val wizard: RepairRouter,
    private val attachmentManager: AttachmentManager,
    private val analytics: Analytics,
    private val userVehiclesRepository: UserVehicleStore,
    private val appRepository: ApplicationRepositoryRx
) : BaseViewModel(baseActivity, accessManager) {

    private val vehicleSubject = BehaviorSubject.create<Optional<UserVehicle>>()
    private val timeSlotSubject = BehaviorSubject.create<TimeSlot>()
    /**
     * Starts at NONE, so saveRecord and canSave have a replacement even before restoreState runs.
     */
    private val replacementSubject = BehaviorSubject.createDefault(Replacement(ReplacementType.NONE))
    private val descriptionSubject = BehaviorSubject.createDefault("")
    /**
     * Defaults to false, so a repair type is not required until app info enables selection.
     */
    private val repairTypeAvailableSubject = BehaviorSubject.createDefault(false)
    private val repairTypeSubject = BehaviorSubject.createDefault(Optional.empty<ServiceRepairTypeV1>())
    /**
     * A PublishSubject does not replay, so only subscribers present when an event is emitted
     * receive it.
     */
    private val popupEventSubject = PublishSubject.create<UploadState>()

    /**
     * Assigned only in restoreState, so any save or submit that runs before it throws.
     */
    private lateinit var record: RepairRecord

    val vehicleResult = vehicleSubject.map { it.toVehicleResult() }

    val timeSlots = timeSlotSubject.hide()

    val replacements = replacementSubject.hide()

    val descriptions = descriptionSubject.hide()

    val attachmentsSource = attachmentManager.attachments

    val popupEvents = popupEventSubject.hide()

    /**
     * A getter, so each read asks attachmentManager for a new stream.
     */
    val uploadProgress: Observable<Int>
        get() = attachmentManager.getAttachmentLimit()

    /**
     * Rebuilt on every read rather than shared.
     */
    val canSave: Observable<Boolean>
        get() = buildCanSave()

    val repairTypeAvailable = repairTypeAvailableSubject.hide()

    val repairTypes = repairTypeSubject.hide()

    init {
        // Each returned photo is added as a file attachment; the second callback resets the popup
        // state to Idle.
        wizard.observePhotoResult({ (file, isFromCamera) ->
            addDisposable(
                attachmentManager.addFileAttachment(file, isFromCamera)
                    .subscribeWith(ErrorReportingObserver(baseActivity, accessManager))
            )
        }) {
            popupEventSubject.onNext(UploadState.Idle)
        }
    }

    /**
     * Snapshots the current subject values and images into a copy of record and writes that copy;
     * the record field itself keeps its old values.
     */
    private fun saveRecord() {
        val replacements = replacementSubject.value
        val description = descriptionSubject.value
        val photos = attachmentManager.images
        val repairType = repairTypeSubject.value
        // An empty repair-type Optional is stored as null.
        storage.write(
            record.copy(
                repairType = repairType?.orElse(null),
                replacement = replacements,
                photos = photos,
                description = description
            )
        )
    }

    private fun onAppInfo(appInfo: AppInfo) {
        repairTypeAvailableSubject.onNext(appInfo.isRepairTypeSelectionEnabled)
    }

    /**
     * combineLatest emits nothing until all six sources have a value. timeSlots has no default and
     * only gets one when the record has a begin date, so canSave stays silent otherwise. Example:
     * with a filled slot, description "x", the local-attachment flag false, a valid replacement,
     * and repair types enabled but none chosen, the result is false; choosing a type makes it
     * true.
     */
    private fun buildCanSave(): Observable<Boolean> {
        return Observable.combineLatest(
            timeSlots,
            descriptions,
            attachmentManager.observeHasLocalAttachment(),
            replacements,
            repairTypeAvailable,
            repairTypes,
            Function6 { slot: TimeSlot,
                        description: String,
                        hasUploadErrors: Boolean,
                        replacement: Replacement,
                        repairTypeAvailable: Boolean,
                        repairType: Optional<ServiceRepairTypeV1> ->
                slot.isFilled &&
                        description.isNotBlank() &&
                        !hasUploadErrors &&
                        replacement.isValid() &&
                        (!repairTypeAvailable || repairType.isPresent)
            }
        )
    }

    fun onContinue() {
        wizard.resetFlow()
    }

    fun removeAttachment(attachment: Attachment) {
        wizard.handleAttachment(attachment)
    }

    fun showAttachmentPopup(attachment: Attachment) {
        popupEventSubject.onNext(UploadState.UploadFailed(attachment))
    }

    fun deleteAttachment(attachment: Attachment) {
        addDisposable(
            attachmentManager.removeAttachment(attachment)
                .subscribe()
        )
    }

    fun uploadAttachment(attachment: Attachment) {
        // Only local attachments are re-uploaded; any other attachment is ignored without
        // feedback.
        if (attachment !is LocalAttachment) {
            return
        }

        // UploadTask makes showNoConnectionDialog a no-op, so this upload shows no such dialog.
        addDisposable(
            attachmentManager
                .addLocalAttachment(attachment)
                .subscribeWith(ErrorReportingObserver(UploadTask(baseActivity, accessManager)))
        )
    }

    /**
     * Navigation happens asynchronously after the vehicle fetch, so the returned true says nothing
     * about its outcome.
     */
    fun submitRecord(): Boolean {
        analytics.logEvent(StringRes.repair_record_next)

        addDisposable(
            userVehiclesRepository.fetchForDealer(record.dealer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    singleWithDefaults(
                        success = {
                            // Next screen depends on the dealer and on how many vehicles the user has
                            if (record.isDealerPredefined) {
                                // A dealer with openings goes straight to details. Example: a
                                // predefined dealer without openings and two vehicles opens dealer
                                // select, while one vehicle goes back.
                                when {
                                    record.dealer.hasOpenings() -> wizard.openDetails(record.id)
                                    it.size > 1 -> wizard.openDealerSelect(record.id)
                                    else -> wizard.goBack()
                                }
                            } else {
                                when {
                                    record.dealer.hasOpenings() -> wizard.openDetails(record.id)
                                    // When more than one dealer is available, dealer select opens
                                    // whatever the vehicle count; the next branch covers a single
                                    // dealer with several vehicles.
                                    record.isOnlyOneDealerAvailable.not() -> wizard.openDealerSelect(record.id)
                                    record.isOnlyOneDealerAvailable && it.size > 1 -> wizard.openDealerSelect(
                                        record.id
                                    )
                                    else -> wizard.goBack()
                                }
                            }
                        }
                    )
                )
        )

        return true
    }

    fun confirmSubmit() {
        analytics.logEvent(StringRes.repair_record_vehicle)
        // Saves before navigating, so the stored record with this id already holds the current
        // edits.
        saveRecord()
        wizard.openCarSelect(record.id, true)
    }

    fun saveDraft() {
        saveRecord()
        wizard.openResult(record.id)
    }

    fun setDescription(description: String) {
        analytics.logEvent(StringRes.repair_record_description)
        descriptionSubject.onNext(description)
    }

    fun showExitPopup() {
        popupEventSubject.onNext(UploadState.Uploading)
    }

    fun setRepairType(repairType: ServiceRepairTypeV1) {
        repairTypeSubject.onNext(Optional.of(repairType))
    }

    fun setReplacementNeeded(enabled: Boolean) {
        // Falls back to a NONE replacement if the subject has no value; each toggle then builds on
        // the latest replacement.
        val replacements = replacementSubject.value ?: Replacement(ReplacementType.NONE)
        replacementSubject.onNext(replacements.withNeeded(enabled))
    }

    fun setReplacementIncluded(enabled: Boolean) {
        val replacements = replacementSubject.value ?: Replacement(ReplacementType.NONE)
        replacementSubject.onNext(replacements.withIncluded(enabled))
    }

    fun setReplacementExpedited(enabled: Boolean) {
        val replacements = replacementSubject.value ?: Replacement(ReplacementType.NONE)
        replacementSubject.onNext(replacements.withExpedited(enabled))
    }

    fun confirmDelete() {
        analytics.logEvent(StringRes.repair_record_time)
        saveRecord()
        wizard.openTime(record.id)
    }

    fun restoreState(bundle: Bundle?) {
        // A missing bundle, a missing id or a null read yields a fresh RepairRecord, which is
        // written at once so it exists in storage.
        record =
            bundle?.getString("KEY_RECORD_ID")?.let { storage.read(it) } ?: RepairRecord()
        storage.write(record)

        // Seeds the attachment manager with the stored photos, so saveRecord writes them back
        // unless they change.
        attachmentManager.images = record.photos
        vehicleSubject.onNext(Optional.ofNullable(record.vehicle))
        val beginDate = record.begin
        // Without a begin date no time slot is emitted, which keeps canSave from emitting.
        if (beginDate != null) {
            // The offset falls back to 0 when the dealer or its utcDiff is null, and the slot type
            // falls back to NONE.
            timeSlotSubject.onNext(
                TimeSlot(
                    start = beginDate,
                    end = record.end,
                    dealerHoursOffset = record.dealer?.utcDiff?.toInt() ?: 0,
                    type = record.timeSlotType ?: TimeSlotsShowType.NONE
                )
            )
        }

        // Errors are only logged, which leaves repair-type selection at its false default.
        addDisposable(
            appRepository.getAppInfo(accessManager.token)
                .subscribe(this::onAppInfo, Timber::e)
        )

        // A record without a saved replacement gets one derived from its dealer.
        val replacements = record.replacement ?: Replacement.fromDealer(record.dealer)
        replacementSubject.onNext(replacements)
        descriptionSubject.onNext(record.description ?: "")

        repairTypeSubject.onNext(Optional.ofNullable(record.repairType))
    }

    /**
     * A present vehicle becomes VehicleData.Vehicle; an empty one becomes EmptyVehicleData.
     */
    private fun Optional<UserVehicle>.toVehicleResult(): VehicleData =
        if (isPresent) VehicleData.Vehicle(get()) else VehicleData.EmptyVehicleData

    /**
     * Network error handler for attachment uploads that shows no dialog when there is no
     * connection.
     */
    class UploadTask(context: BaseActivity, accessManagerRx: UserSessionManager) :
        NetworkErrorHandler(context, accessManagerRx) {
        override fun showNoConnectionDialog() = Unit
    }
}
