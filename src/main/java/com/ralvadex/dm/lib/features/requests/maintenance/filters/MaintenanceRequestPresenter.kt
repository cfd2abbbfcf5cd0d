/*
 * Drives the maintenance request screen in one of two modes, chosen by the MaintenanceArgs read
 * from the bundle in onCreateContent: enrolling a new request or showing an existing one. Binding
 * pushes each screen section into its own subject, and the observe methods hand the UI read-only
 * views of those subjects. Because args is lateinit, onCreateContent must run before any other
 * method that reads it. In enroll mode showLoading2 submits the request. In existing mode onRetry
 * and setupListeners remove the request, and refreshContent tells the menu whether the request is
 * closed.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.filters

import android.os.Bundle
import com.melvitec.sdk.model.DepartmentType
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.MaintenanceCreateRequest
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.completableObserver
import com.ralvadex.dm.lib.rx.callbacks.singleObserver
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.w.w.a.requesttypes.DetailItem
import com.ralvadex.dm.lib.w.w.a.requesttypes.RequestCategory
import com.ralvadex.dm.lib.w.w.a.requesttypes.ServiceReminderField
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.extensions.isClosed
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder
import com.ralvadex.dm.lib.features.requests.base.ui.result.DealerSection
import com.ralvadex.dm.lib.features.requests.base.ui.result.DetailsSection
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestHeaderState
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestResultHeaderData
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestResultPresenter
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestShowMenuEvent
import com.ralvadex.dm.lib.features.requests.base.ui.result.ResultContent
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleData
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceArgs
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Each action method checks the args type first, so any action that does not fit the current mode
 * does nothing.
 */
open class MaintenanceRequestPresenter constructor(
    private val vanillaDictionariesRepository: CatalogRepository,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    router: Navigator,
    private val analytics: Analytics,
    private val vanillaDealersRepository: DealersInteractor,
    private val maintenanceRepository: MaintenanceRepository
) : RequestResultPresenter(
    baseActivity,
    accessManager,
    router
) {

    private val requestType = RequestCategory.Maintenance

    /**
     * BehaviorSubjects keep their latest value, so a view that subscribes after binding still
     * receives every section already pushed.
     */
    private val statusSubject = BehaviorSubject.create<RequestResultHeaderData>()
    private val vehicleSubject = BehaviorSubject.create<VehicleData>()
    private val dealerSectionSubject = BehaviorSubject.create<DealerSection>()
    private val detailsSectionSubject = BehaviorSubject.create<DetailsSection>()
    private val servicemanSubject = BehaviorSubject.create<Optional<EmployeeSearchItem>>()
    /**
     * Starts with an empty list, so history observers get a value at once, before either bind
     * method runs.
     */
    private val historySubject = BehaviorSubject.createDefault<List<RequestStatus>>(emptyList())
    /**
     * A PublishSubject does not replay anything: only observers subscribed at the moment
     * refreshContent emits receive the menu event.
     */
    private val showMenuEventSubject = PublishSubject.create<RequestShowMenuEvent>()

    /**
     * hide() returns views that can only be observed, so callers of the observe methods cannot
     * push values into the subjects.
     */
    private val statusEvents = statusSubject.hide()
    private val vehicleEvents = vehicleSubject.hide()
    private val dealerSectionEvents = dealerSectionSubject.hide()
    private val detailsSectionEvents = detailsSectionSubject.hide()
    /**
     * This stream completes without emitting, so content observers never receive an item.
     */
    private val noticeEvents = Observable.empty<ResultContent>()
    private val servicemanEvents = servicemanSubject.hide()
    private val historyEvents = historySubject.hide()
    private val showMenuEvents = showMenuEventSubject.hide()

    /**
     * Assigned only in onCreateContent. Reading it earlier throws
     * UninitializedPropertyAccessException, and so does any method that uses it, including
     * getHeaderLayoutId.
     */
    private lateinit var args: MaintenanceArgs

    /**
     * The when covers both MaintenanceArgs cases with no else branch, so the header string
     * resource is always one of the two.
     */
    private val headerLayout: Int
        get() = when(args) {
            is MaintenanceArgs.EnrollArgs -> StringRes.maintenanceEnrollHeader
            is MaintenanceArgs.ExistedRequest -> StringRes.maintenanceDetailsHeader
        }

    override fun getHeaderLayoutId(): Int = headerLayout

    override fun observeDealerSections(): Observable<DealerSection> {
        return dealerSectionEvents
    }

    override fun observeHeader(): Observable<RequestResultHeaderData> {
        return statusEvents
    }

    override fun observeContent(): Observable<ResultContent> {
        return noticeEvents
    }

    override fun observeStates(): Observable<VehicleData> {
        return vehicleEvents
    }

    override fun observeDetails(): Observable<DetailsSection> {
        return detailsSectionEvents
    }

    override fun observeRequestStatuses(): Observable<List<RequestStatus>> {
        return historyEvents
    }

    override fun observeEmployees(): Observable<Optional<EmployeeSearchItem>> {
        return servicemanEvents
    }

    override fun observeValues(): Observable<RequestShowMenuEvent> {
        return showMenuEvents
    }

    /**
     * Runs only for an existing request. andThen starts cancelMaintenance only after
     * deleteMaintenance completes, and the screen exits only after both succeed. If the delete
     * fails, the cancel never runs.
     */
    override fun onRetry() {
        val currentArgs = args
        if (currentArgs is MaintenanceArgs.ExistedRequest) {
            val obs = maintenanceRepository.let {
                it.deleteMaintenance(currentArgs.requestId)
                    .andThen(it.cancelMaintenance(currentArgs.requestId))
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(completableObserver(onComplete = { router.exit() }))
            addDisposable(obs)
        }
    }

    override fun refreshContent() {
        // Emits nothing until a header has been bound. The closed flag is true only for an
        // existing request whose status isClosed. A new request always yields false.
        statusSubject.value?.let {
            val existedState = (it.requestState as? RequestHeaderState.ExistedRequest)
            val closed = existedState != null && existedState.requestStatus.isClosed()
            showMenuEventSubject.onNext(RequestShowMenuEvent(closed))
        }
    }

    override fun onCreateContent(bundle: Bundle?) {
        // A null bundle or a missing key reaches error(), which throws IllegalStateException and
        // stops the screen from being built.
        val key = ServiceLocator.maintenanceScreens.argsKey
        val value = bundle?.getSerializable(key)
            ?: error("Argument with key=$key is obligatory")
        // args is stored before binding, so the header and action methods see the same mode that
        // the bind methods used.
        if (value is MaintenanceArgs) {
            this.args = value
            when(value) {
                is MaintenanceArgs.EnrollArgs -> bindCreate(value)
                is MaintenanceArgs.ExistedRequest -> bindDetails(value)
            }
        } else {
            error("Argument with key=$key had to be ${MaintenanceArgs::class} instead of ${value::class.java}")
        }
    }

    /**
     * Submits a new request, and only in enroll mode; with an existing request this method does
     * nothing.
     */
    override fun showLoading2() {
        val currentArgs = args
        if (currentArgs is MaintenanceArgs.EnrollArgs) {
            analytics.trackEvent(StringRes.maintenanceEnrollEvent)
            val request = MaintenanceCreateRequest()
            request.setVehicleId(currentArgs.vehicle.id)
            request.setDealerId(currentArgs.dealer.id)
            // The !! throws NullPointerException when the timeslot has no start. The end is passed
            // through as it is.
            request.setDateStart(currentArgs.timeslot.start!!)
            request.setDateEnd(currentArgs.timeslot.end)
            // Only an employee from the service department is sent as the serviceman
            request.setServicemanId(currentArgs.serviceman?.takeIf {
                it.departmentType == DepartmentType.SERVICEMAN
            }?.id)
            request.setServiceId(currentArgs.type.id)

            // ignoreElement discards the created result. The dealer refresh starts only after
            // creation succeeds, and the success screen opens on the main thread only after that.
            // A failed creation skips both steps.
            val obs = maintenanceRepository
                .createMaintenance(request)
                .ignoreElement()
                .andThen(Completable.fromAction { vanillaDealersRepository.refresh() })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(completableObserver(onComplete = { navigateToResult() }))
            addDisposable(obs)
        }
    }

    /**
     * Cancels an existing request and then leaves the screen. This runs only when the cancel
     * completes.
     */
    override fun setupListeners() {
        val currentArgs = args
        if (currentArgs is MaintenanceArgs.ExistedRequest) {
            val obs = currentArgs.requestId
                .let(maintenanceRepository::cancelMaintenance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(completableObserver(onComplete = { router.exit() }))
            addDisposable(obs)
        }
    }

    private fun navigateToResult() {
        router.navigateTo(ServiceLocator.maintenanceScreens.successScreen())
    }

    /**
     * Pushes every section synchronously from args, so all of them are available as soon as
     * onCreateContent returns.
     */
    private fun bindDetails(args: MaintenanceArgs.ExistedRequest) {
        statusSubject.onNext(
            RequestResultHeaderData(
                requestType = requestType,
                requestState = RequestHeaderState.ExistedRequest(args.state)
            )
        )
        vehicleSubject.onNext(VehicleData.Vehicle(args.vehicle))
        dealerSectionSubject.onNext(DealerSection(
            dealer = DealerHolder(
                dealer = args.dealer,
                hasOtherDealers = args.isSingleBrand
            ),
            address = DetailItem(ServiceReminderField.Address, args.dealer.address.orEmpty()),
            dateAndTime = DetailItem(ServiceReminderField.DateAndTime, args.timeslot)
        ))
        detailsSectionSubject.onNext(DetailsSection(
            menuType = DetailItem(ServiceReminderField.MaintenanceType, args.type)
        ))
        // Optional.ofNullable turns a missing serviceman into an empty Optional, because RxJava
        // subjects reject null values.
        servicemanSubject.onNext(Optional.ofNullable(args.serviceman))
        // Replaces the default empty list with the request's status history.
        historySubject.onNext(args.history)
    }

    private fun bindCreate(args: MaintenanceArgs.EnrollArgs) {
        statusSubject.onNext(
            RequestResultHeaderData(
                requestType = requestType,
                requestState = RequestHeaderState.NewRequest
            )
        )
        vehicleSubject.onNext(VehicleData.Vehicle(args.vehicle))
        // Unlike the other sections, the dealer section arrives only after isAvailable succeeds,
        // and the emitted hasMultiple value becomes hasOtherDealers. This section can therefore
        // appear after the details and serviceman sections. If the lookup fails, no dealer section
        // is emitted. The subscription goes through addDisposable together with the presenter's
        // other subscriptions.
        addDisposable(vanillaDictionariesRepository.isAvailable()
            .map { hasMultiple ->
                DealerSection(
                    dealer = DealerHolder(
                        dealer = args.dealer,
                        hasOtherDealers = hasMultiple),
                    address = DetailItem(ServiceReminderField.Address, args.dealer.address.orEmpty()),
                    dateAndTime = DetailItem(ServiceReminderField.DateAndTime, args.timeslot)
                )
            }
            .subscribeWith(singleObserver(onSuccess = { dealerSectionSubject.onNext(it) })))

        detailsSectionSubject.onNext(DetailsSection(
            menuType = DetailItem(ServiceReminderField.MaintenanceType, args.type)
        ))
        servicemanSubject.onNext(Optional.ofNullable(args.serviceman))
        // A new request has no status history, so the empty list is emitted explicitly.
        historySubject.onNext(emptyList())
    }
}
