/*
 * Backs the repair record editing screen by loading a stored RepairRecord and publishing its parts
 * through BehaviorSubject streams that the screen subscribes to. restoreState must run first. It
 * fills the lateinit record, pushes the description, vehicle, time slot, replacement, employee,
 * photos and repair type into their subjects, and starts two async lookups for the single-brand
 * flag and for repair type availability. Later actions read that same record: canContinue routes
 * to dealer selection, and showDatePicker submits the record as a service request and then routes
 * to the success screen. goBack, goNext and showConfirmation do nothing, and two of the streams
 * are empty.
 */
package com.ralvadex.dm.lib.features.repair.edit

import android.os.Bundle
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.RequestStatus
import com.melvitec.sdk.model.ServiceRepairTypeV1
import com.melvitec.sdk.model.TimeSlotsShowType
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.ProgressObserver
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.storage.records.TypedRecordStore
import com.ralvadex.dm.lib.requests.model.RideOptions
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.list.DealerRow
import com.ralvadex.dm.lib.features.dealers.list.ShortDealerRow
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter
import com.ralvadex.dm.lib.features.repair.model.RepairRecord
import com.ralvadex.dm.lib.features.repair.model.ServiceRequestMapper
import com.ralvadex.dm.lib.features.repair.model.TimeSlot
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleData
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class RepairRecordViewModel(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val attachmentManager: AttachmentManager,
    private val storage: TypedRecordStore<RepairRecord>,
    private val dictionariesRepository: CatalogRepository,
    private val wizard: RepairRouter,
    private val servicesRepository: ServicesRequestManager,
    private val dealersRepository: DealersInteractor,
    private val analytics: Analytics,
    private val appRepository: ApplicationRepositoryRx
) : RepairViewModel(baseActivity, accessManager) {

    /**
     * Set only by restoreState, so any member that reads it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var record: RepairRecord

    /**
     * Emits true while the attachment list is non-empty, re-evaluated on each emission of the
     * list's observable.
     */
    private val hasAttachments: Observable<Boolean> = attachmentManager.attachments.observable.map { it.isNotEmpty() }

    /**
     * Starts at true and becomes false only when the dictionaries lookup succeeds for a record
     * that has a dealer. New subscribers receive the latest value.
     */
    private val isLoadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    override fun errorStream(): Observable<Boolean> = isLoadingSubject.hide()

    override fun hasAttachmentsStream(): Observable<Boolean> = hasAttachments
    override fun attachmentsStream(): ObservableList<Attachment> = attachmentManager.attachments

    /**
     * Receives the record's description at restore, or an empty string when the record has none.
     */
    private val requestDataSubject = BehaviorSubject.create<RequestData>()
    override fun wizardStateStream(): Observable<RequestData> = requestDataSubject.hide()

    /**
     * Asks the router to open dealer selection for the current record and always answers true, so
     * it depends on restoreState having run.
     */
    override fun canContinue(): Boolean {
        wizard.openDealerSelect(record.id)
        return true
    }

    override fun goBack() {}

    override fun goNext() {}

    private var isBusy = false
    fun isWorking(): Boolean = isBusy

    override fun requestStatusesStream(): Observable<List<RequestStatus>> = Observable.empty()
    override fun requestDataStream(): Observable<UiState> = Observable.empty()

    private val vehicleDataSubject = BehaviorSubject.create<Optional<UserVehicle>>()
    /**
     * A restored vehicle maps to a Vehicle result, and a record without one maps to
     * EmptyVehicleData.
     */
    override fun resultStream(): Observable<VehicleData> = vehicleDataSubject.map {
        if (it.isPresent) VehicleData.Vehicle(it.get()) else VehicleData.EmptyVehicleData
    }

    override fun onAttachmentSelected(attachment: Attachment) {
        wizard.handleAttachment(attachment)
    }

    private val dealerDataSubject = BehaviorSubject.create<DealerRow>()
    override fun dealersStream(): Observable<DealerRow> = dealerDataSubject.hide()

    private val timeSlotSubject = BehaviorSubject.create<TimeSlot>()
    override fun timeSlotStream(): Observable<TimeSlot> = timeSlotSubject.hide()

    /**
     * Stays false until the app info call reports whether repair type selection is enabled, and is
     * published as submittingStream.
     */
    private val repairTypeAvailableSubject = BehaviorSubject.createDefault(false)
    override fun submittingStream(): Observable<Boolean> = repairTypeAvailableSubject.hide()

    private val replacementSubject = BehaviorSubject.create<RideOptions>()
    override fun vehicleInfoStream(): Observable<RideOptions> = replacementSubject.hide()

    private val servicemenSubject = BehaviorSubject.create<Optional<EmployeeSearchItem>>()
    override fun employeeSearchStream(): Observable<Optional<EmployeeSearchItem>> = servicemenSubject.hide()

    /**
     * Starts empty, so subscribers see an absent repair type even before restoreState runs.
     */
    private val repairTypeSubject = BehaviorSubject.createDefault<Optional<ServiceRepairTypeV1>>(Optional.empty())
    override fun serviceRepairTypesStream(): Observable<Optional<ServiceRepairTypeV1>> = repairTypeSubject.hide()


    /**
     * The id comes from the KEY_RECORD_ID argument. A null bundle, a missing id or a null result
     * from storage each fall back to a fresh RepairRecord.
     */
    override fun restoreState(arguments: Bundle?) {
        val id = arguments?.getString("KEY_RECORD_ID")
        record = (if (id != null) storage.read(id) else null) ?: RepairRecord()
        requestDataSubject.onNext(RequestData(null, record.description ?: ""))

        vehicleDataSubject.onNext(Optional.ofNullable(record.vehicle))

        // Both subscriptions are added to the view model's disposables. A successful dictionaries
        // result sets singleBrand and emits a dealer row only when the record has a dealer. App
        // info failures are only logged.
        addDisposables(
                dictionariesRepository.isAvailable()
                        .subscribeWith(
                                object : ErrorForwardingSingleObserver<Boolean>(baseActivity, accessManager) {
                                    override fun onSuccess(value: Boolean) {
                                        super.onSuccess(value)
                                        singleBrand = value
                                        record.dealer?.let {
                                            dealerDataSubject.onNext(ShortDealerRow(it, value))
                                            isLoadingSubject.onNext(false)
                                        }
                                    }
                                }),
                appRepository.getAppInfo(accessManager.token)
                        .subscribe({ repairTypeAvailableSubject.onNext(it.isRepairTypeSelectionEnabled) }, Timber::e)
        )

        // A missing dealer gives a UTC offset of 0 and a missing slot type becomes NONE, so a time
        // slot is emitted even for a fresh record.
        timeSlotSubject.onNext(TimeSlot(
                record.begin,
                record.end,
                record.dealer?.utcDiff ?: 0,
                record.timeSlotType ?: TimeSlotsShowType.NONE
        ))

        // Unlike the Optional-wrapped subjects, this subject receives nothing when the record has
        // no replacement, so its subscribers get no value.
        record.replacement?.let { replacementSubject.onNext(it) }

        servicemenSubject.onNext(Optional.ofNullable(record.servicemen))
        attachmentManager.setImages(record.photos ?: emptyList())
        repairTypeSubject.onNext(Optional.ofNullable(record.repairType))
    }


    /**
     * Tracks the event, then maps the record to a create request, and nothing is sent when the
     * mapper returns null. Once the request succeeds the dealers are refreshed. Only when both
     * complete does the router open the success screen, on the main thread. Errors reach the
     * ProgressObserver.
     */
    override fun showDatePicker() {
        analytics.track(StringRes.SERVICE_ORDER_PERFORMED)

        val request = ServiceRequestMapper.toServiceCreateRequest(record) ?: return
        servicesRepository.createServiceRequest(request)
                .toCompletable()
                .andThen(Completable.fromAction { dealersRepository.refresh() })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ProgressObserver(baseActivity, accessManager) {
                    override fun onComplete() {
                        super.onComplete()
                        wizard.openSuccess(record.id)
                    }
                })
                .also { addDisposable(it) }
    }

    override fun showConfirmation() {}

    /** Whether the dealer's catalog has a single brand, as the dictionaries told at restore. */
    private var singleBrand = false

    override fun isSingleBrand(): Boolean = singleBrand

    /**
     * Takes the attachment out of the record's attachments; the change shows through
     * attachmentsStream, and a failure is only logged.
     */
    override fun removeAttachment(attachment: Attachment) {
        addDisposable(attachmentManager.removeAttachment(attachment)
                .subscribe({}, Timber::e))
    }
}
