/*
 * Shows one service repair request that was already sent and lets the user cancel or discard it.
 * restoreState reads the request id from the bundle, loads the request, and zips it with its
 * status history, vehicle, serviceman, dealer, catalog availability and app info into one
 * RepairRequestData. applyRequestData pushes each part into its own BehaviorSubject, and the view
 * reads them through hidden streams, so a late subscriber still gets the latest value. goNext
 * cancels the request on the server and then deletes it locally, while goBack only deletes it;
 * both return through the router once the work completes.
 */
package com.ralvadex.dm.lib.features.repair.edit

import android.os.Bundle
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.Request
import com.melvitec.sdk.model.RequestStatus
import com.melvitec.sdk.model.RequestType
import com.melvitec.sdk.model.ServiceRepairTypeV1
import com.melvitec.sdk.model.ServiceRequestV1
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.extensions.RequestStates
import com.ralvadex.dm.lib.requests.model.RideOptions
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.list.DealerRow
import com.ralvadex.dm.lib.features.dealers.list.ShortDealerRow
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter
import com.ralvadex.dm.lib.features.repair.model.TimeSlot
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleData
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.app.utils.Schedulers
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.ProgressObserver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ServiceRepairPresenter(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val attachmentManager: AttachmentManager,
    private val wizard: RepairRouter,
    private val servicesRepository: ServicesRequestManager,
    private val employeesRepository: EmployeesRepositoryRx,
    private val userVehiclesRepository: UserVehicleStore,
    private val dictionariesRepository: CatalogRepository,
    private val dealersRepository: DealersInteractor,
    private val schedulers: Schedulers,
    private val appRepository: ApplicationRepositoryRx,
) : RepairViewModel(baseActivity, accessManager) {

    /**
     * Stays null until applyRequestData runs; goNext and goBack then fall back to an empty id, and
     * showConfirmation does nothing.
     */
    private var request: ServiceRequestV1? = null

    private val isSingleBrand = true
    /**
     * Starts as true so the view shows loading until applyRequestData emits false as its last
     * step; it is exposed through errorStream.
     */
    private val isLoadingSubject = BehaviorSubject.createDefault(true)
    private val requestDataSubject = BehaviorSubject.create<RequestData>()
    private val vehicleDataSubject = BehaviorSubject.create<Optional<UserVehicle>>()
    private val dealerDataSubject = BehaviorSubject.create<DealerRow>()
    private val timeSlotSubject = BehaviorSubject.create<TimeSlot>()
    /**
     * Emits false until loading ends, and then true only when the app info enables repair type
     * selection and the request has a repair type; it is exposed through submittingStream.
     */
    private val repairTypeAvailableSubject = BehaviorSubject.createDefault(false)
    /**
     * Starts empty, so subscribers receive a value even before loading ends or when the request
     * has no repair type.
     */
    private val repairTypeSubject = BehaviorSubject.createDefault<Optional<ServiceRepairTypeV1>>(Optional.empty())
    private val replacementSubject = BehaviorSubject.create<RideOptions>()
    /**
     * Starts empty and stays empty when the request has no serviceman or the serviceman lookup
     * fails.
     */
    private val servicemenSubject = BehaviorSubject.createDefault<Optional<EmployeeSearchItem>>(Optional.empty())
    private val historySubject = BehaviorSubject.create<List<RequestStatus>>()
    /**
     * A PublishSubject does not replay, so a subscriber only receives confirmation toggles emitted
     * after it subscribes.
     */
    private val popupEventsSubject = PublishSubject.create<UiState>()

    /**
     * hide() gives the view read-only streams, so it cannot push values into the subjects.
     */
    private val isLoading = isLoadingSubject.hide()
    private val requestData = requestDataSubject.hide()
    /**
     * Each Optional vehicle is turned into VehicleData as it is emitted, with an absent vehicle
     * becoming EmptyVehicleData.
     */
    private val vehicleData = vehicleDataSubject.map(::toVehicleResult)
    private val dealerData = dealerDataSubject.hide()
    private val timeSlot = timeSlotSubject.hide()
    private val repairTypeAvailable = repairTypeAvailableSubject.hide()
    private val repairType = repairTypeSubject.hide()
    private val replacement = replacementSubject.hide()
    private val servicemen = servicemenSubject.hide()
    /**
     * Emits true whenever the attachment list holds at least one item and false when it is empty.
     */
    private val attachments = attachmentManager.attachments.observable.map { it.isNotEmpty() }
    private val history = historySubject.hide()
    private val popupEvents = popupEventsSubject.hide()

    override fun dealersStream(): Observable<DealerRow> = dealerData
    override fun requestDataStream(): Observable<UiState> = popupEvents
    override fun isSingleBrand() = isSingleBrand
    override fun requestStatusesStream(): Observable<List<RequestStatus>> = history
    override fun hasAttachmentsStream(): Observable<Boolean> = attachments
    override fun employeeSearchStream(): Observable<Optional<EmployeeSearchItem>> = servicemen
    override fun vehicleInfoStream(): Observable<RideOptions> = replacement
    override fun resultStream(): Observable<VehicleData> = vehicleData
    override fun wizardStateStream(): Observable<RequestData> = requestData
    override fun timeSlotStream(): Observable<TimeSlot> = timeSlot
    override fun submittingStream(): Observable<Boolean> = repairTypeAvailable
    override fun serviceRepairTypesStream(): Observable<Optional<ServiceRepairTypeV1>> = repairType
    override fun errorStream(): Observable<Boolean> = isLoading
    override fun attachmentsStream(): ObservableList<Attachment> = attachmentManager.attachments

    override fun restoreState(bundle: Bundle?) {
        // Without a bundle or a stored id, nothing is loaded and the loading flag stays true.
        val id = bundle?.getString("KEY_SERVICE_ID") ?: return
        // super.onSuccess runs before the data is applied; errors go to the base observer.
        val observer = object : ErrorForwardingSingleObserver<RepairRequestData>(baseActivity, accessManager) {
            override fun onSuccess(data: RepairRequestData) {
                super.onSuccess(data)
                applyRequestData(data)
            }
        }
        // The request is fetched first because its vehicle, serviceman and dealer ids feed the
        // zipped lookups; all of this runs on the io scheduler.
        servicesRepository.getServiceRequest(id)
            .flatMap(::buildRequestData)
            .subscribeOn(schedulers.io())
            .subscribe(observer)
        // The observer is kept with the presenter's other disposables.
        addDisposable(observer)
    }

    // Loads everything the screen shows for the request in one go
    private fun buildRequestData(request: ServiceRequestV1) = Single.zip(
        Single.just(request),
        servicesRepository.getRequestStatuses(request.id),
        dictionariesRepository.isAvailable,
        loadUserVehicle(request.vehicleId),
        loadEmployee(request.servicemanId),
        dealersRepository.getDealer(request.dealerId),
        appRepository.getAppInfo(accessManager.token),
        ::RepairRequestData,
    )

    /**
     * Destructuring follows RepairRequestData's component order; the third value comes from
     * dictionariesRepository.isAvailable and, as isSingleBrand, shadows the constant field.
     */
    private fun applyRequestData(data: RepairRequestData) {
        val (request, history, isSingleBrand, vehicle, servicemen, dealer, appInfo) = data
        this.request = request
        // A null description is shown as an empty string.
        requestDataSubject.onNext(RequestData(request.status, request.description ?: ""))
        dealerDataSubject.onNext(ShortDealerRow(dealer, isSingleBrand))
        replacementSubject.onNext(RideOptions.fromRequest(request))
        attachmentManager.setImages(request.images)
        historySubject.onNext(history)
        vehicleDataSubject.onNext(vehicle)
        this.servicemenSubject.onNext(servicemen)
        timeSlotSubject.onNext(TimeSlot.create(request, dealer))
        // For example, if selection is enabled but request.repairType is null, this is false,
        // while the type stream still emits an empty Optional.
        val repairTypeAvailable = appInfo.isRepairTypeSelectionEnabled && request.repairType != null
        repairTypeAvailableSubject.onNext(repairTypeAvailable)
        repairTypeSubject.onNext(Optional.ofNullable(request.repairType))
        isLoadingSubject.onNext(false)
    }

    override fun onAttachmentSelected(attachment: Attachment) {
        wizard.handleAttachment(attachment)
    }

    override fun showDatePicker() {
    }

    /**
     * The attachments of a request that was already sent are only shown here, so none is removed.
     */
    override fun removeAttachment(attachment: Attachment) {
    }

    /**
     * A null id yields an empty Optional without a lookup, and a failed lookup also becomes empty,
     * so it cannot fail the zip in buildRequestData.
     */
    private fun loadEmployee(id: String?): Single<Optional<EmployeeSearchItem>> =
        id?.let(employeesRepository::getEmployeeSearchItem)
            ?.map<Optional<EmployeeSearchItem>> { Optional.of(it) }
            ?.onErrorReturnItem(Optional.empty())
            ?: Single.just(Optional.empty())

    /**
     * A failed vehicle fetch becomes an empty Optional, so the screen still loads and shows
     * EmptyVehicleData.
     */
    private fun loadUserVehicle(id: String): Single<Optional<UserVehicle>> =
        userVehiclesRepository.fetchVehicle(id).map<Optional<UserVehicle>> { Optional.of(it) }
            .onErrorReturnItem(Optional.empty())

    private fun toVehicleResult(it: Optional<UserVehicle>): VehicleData =
        if (it.isPresent) {
            VehicleData.Vehicle(it.get())
        } else {
            VehicleData.EmptyVehicleData
        }

    /**
     * Always navigates back and reports true.
     */
    override fun canContinue(): Boolean {
        wizard.goBack()
        return true
    }

    override fun goNext() {
        // With no loaded request, an empty id is sent to both the cancel and delete calls.
        val id = request?.id ?: ""
        val request = Request(id, RequestType.SERVICE)
        // The router goes back only after the full chain completes, not when it fails.
        val observer = object : ProgressObserver(baseActivity, accessManager) {
            override fun onComplete() {
                super.onComplete()
                wizard.goBack()
            }
        }
        // Cancels the request on the server, then removes it from the stored requests
        servicesRepository.cancelServiceRequest(id)
            .andThen(servicesRepository.deleteRequests(listOf(request)))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Removes only the locally stored request and leaves the request on the server uncancelled.
     */
    override fun goBack() {
        val id = request?.id ?: ""
        val request = Request(id, RequestType.SERVICE)
        val observer = object : ProgressObserver(baseActivity, accessManager) {
            override fun onComplete() {
                super.onComplete()
                wizard.goBack()
            }
        }
        servicesRepository.deleteRequests(listOf(request))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Emits a toggle carrying whether the request's status counts as closed; before loading ends,
     * no event is sent.
     */
    override fun showConfirmation() {
        request?.let {
            popupEventsSubject.onNext(UiState.Toggle(RequestStates.isRequestClosed(it.status)))
        }
    }
}
