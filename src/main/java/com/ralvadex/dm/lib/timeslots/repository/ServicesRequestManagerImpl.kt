/*
 * Implements ServicesRequestManager by passing most calls straight to the SDK
 * ServicesRepositoryRx, but creates, deletions and credit cancellations also fire a change event
 * after they succeed. Those events go through a PublishSubject, and observeRequestsWithFilter
 * turns them into fresh request fetches, so request list and count streams reload after mutations.
 * Service lists are built from the app config's service groups, kept only if the app info's
 * request settings allow them, and can then be narrowed to one dealer. Nothing runs until a
 * returned Rx type is subscribed.
 */
package com.ralvadex.dm.lib.timeslots.repository

import com.melvitec.sdk.model.AppInfo
import com.melvitec.sdk.model.AutoPartCreateRequest
import com.melvitec.sdk.model.AutoPartRequest
import com.melvitec.sdk.model.CreateRequestResponse
import com.melvitec.sdk.model.CreditCreateRequest
import com.melvitec.sdk.model.CreditRequest
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.InsuranceCreateRequest
import com.melvitec.sdk.model.InsuranceRequest
import com.melvitec.sdk.model.InsuranceType
import com.melvitec.sdk.model.LifestyleCreateRequest
import com.melvitec.sdk.model.LifestyleRequest
import com.melvitec.sdk.model.MaintenanceCreateRequest
import com.melvitec.sdk.model.MaintenanceGrid
import com.melvitec.sdk.model.MaintenanceRequest
import com.melvitec.sdk.model.Request
import com.melvitec.sdk.model.RequestInfo
import com.melvitec.sdk.model.RequestStatus
import com.melvitec.sdk.model.RequestType
import com.melvitec.sdk.model.ServiceCreateRequestV1
import com.melvitec.sdk.model.ServiceRequestV1
import com.melvitec.sdk.model.TestDriveCreateRequest
import com.melvitec.sdk.model.TestDriveRequest
import com.melvitec.sdk.model.TimeSlotsByDate
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.melvitec.sdk.repo.services.ServicesRepositoryRx
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.ServicesItem
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup
import com.ralvadex.dm.lib.config.services.isAvailable
import com.ralvadex.dm.lib.config.services.isAvailableForSettings
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.services.extensions.isAvailable

import io.reactivex.subjects.PublishSubject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import org.threeten.bp.Instant

/**
 * Stateless apart from changesSubject; all data is fetched fresh from the repositories on each
 * subscription.
 */
@Suppress("TooManyFunctions")
class ServicesRequestManagerImpl(
    private val servicesRepository: ServicesRepositoryRx,
    private val applicationRepository: ApplicationRepositoryRx,
    private val nscIdProvider: TokenProvider,
    private val appConfig: AppConfig
) : ServicesRequestManager {

    // region Private
    private val changesSubject: PublishSubject<Any> = PublishSubject.create<Any>()

    /**
     * hide() lets callers subscribe but not cast back to the subject and emit;
     * notifyServiceChanged is the only emitter. A PublishSubject does not replay, so subscribers
     * see only events sent after they subscribe.
     */
    val changes: Observable<Any>
        get() = changesSubject.hide()

    /**
     * Keeps the input order; an empty list or a dealer matching no item gives an empty list.
     */
    private fun filterServicesForDealer(dealer: Dealer, services: List<ServicesItem>): List<ServicesItem> {
        return services.filter { item -> item.isAvailable(dealer) }
    }

    /**
     * Flattens every service group's sections into one list in group order, then section order,
     * and keeps those allowed by the app info's request settings. For example, groups with 3 and 2
     * sections give 5 candidates; if 4 pass isAvailableForSettings, 4 items are returned.
     */
    private fun servicesFromAppInfo(appInfo: AppInfo): List<ServicesItem> {
        // The sequence is lazy and only evaluated by the toList at the end.
        return appInfo.requests.let { settings ->
            AppConfigLookup.getServiceGroups(appConfig)
                .asSequence()
                .flatMap(ServicesGroupFlattener)
                .filter { it.isAvailableForSettings(settings) }
        }.toList()
    }

    /**
     * Every request emitted by getAvailableRequests passes through here, so even the unfiltered
     * observeRequests stream drops requests whose isAvailable is false.
     */
    private fun filterAvailableRequests(allRequests: List<RequestInfo>): List<RequestInfo> {
        return allRequests
            .filter { request -> request.isAvailable }
    }

    /**
     * Returns an Observable that tracks changes in requests and applies a provided filter to those values. The
     * filter can be null which results in an unfiltered request list.
     */
    private fun observeRequestsWithFilter(filter: ((RequestInfo) -> Boolean)?): Observable<List<RequestInfo>> {
        // Merge an Observable that starts with the user's present requests with changes to those requests.
        // This has the effect of generating a baseline even if there is no change event on the bus.
        return Observable.merge(
            getAvailableRequests().toObservable(),
            changes.switchMap { getAvailableRequests().toObservable() }
        )
            .map { requests ->
                filter?.let { filterFunction -> requests.filter { filterFunction(it) } }
                    ?: requests
            }
    }

    /**
     * The notification runs only on successful completion, so an error leaves observers unchanged.
     * It runs once per subscription, so subscribing to the result twice runs the operation and
     * notifies twice.
     */
    private fun notifyChangedOnComplete(operation: Completable): Completable {
        return operation
            .doOnComplete {
                notifyServiceChanged()
            }
    }

    /**
     * The value is passed downstream unchanged; the notification fires before the subscriber
     * receives it.
     */
    private fun <T> notifyChangedOnSuccess(operation: Single<T>): Single<T> {
        return operation
            .doOnSuccess {
                notifyServiceChanged()
            }
    }
    // endregion

    // region Service Requests
    override fun observeRequests(): Observable<List<RequestInfo>> = observeRequestsWithFilter(null)

    /**
     * Fetches the app info again on each subscription, then applies the dealer filter to the
     * settings-filtered services.
     */
    override fun getServicesForDealer(dealer: Dealer): Single<List<ServicesItem>> = getServices()
        .map { items -> filterServicesForDealer(dealer, items) }

    /**
     * Each branch passes info.id to the matching cancel method. Any type not listed completes at
     * once without calling the repository.
     */
    override fun cancelRequest(info: RequestInfo): Completable = when (info.type) {
        RequestType.CREDIT -> cancelCreditRequest(info.id)
        RequestType.AUTO_PART -> cancelAutoPartRequest(info.id)
        RequestType.INSURANCE -> cancelInsuranceRequest(info.id)
        RequestType.LIFESTYLE -> cancelLifestyleRequest(info.id)
        RequestType.TEST_DRIVE -> cancelTestDriveRequest(info.id)
        RequestType.SERVICE -> cancelServiceRequest(info.id)
        RequestType.SERVICE_MAINTENANCE -> cancelMaintenanceRequest(info.id)
        else -> Completable.complete()
    }

    /**
     * Counts requests that pass both isAvailable (in getAvailableRequests) and isActiveRequest.
     * For example, with 5 requests where 4 are available and 3 of those are active, it emits 3.
     */
    override fun observeRequestsCount(): Observable<Int> = observeRequestsWithFilter(AvailableRequestFilter)
        .map { it.size }

    /**
     * The payload is a throwaway object; only the event matters. Each call makes every active
     * request observer fetch again through switchMap.
     */
    override fun notifyServiceChanged() = changesSubject.onNext(Any())

    /**
     * A public member outside the ServicesRequestManager interface; observeRequestsWithFilter uses
     * it for both the baseline and each reload.
     */
    fun getAvailableRequests(): Single<List<RequestInfo>> = getRequests()
        .map { allRequests -> filterAvailableRequests(allRequests) }

    /**
     * The token is read when getServices is called, not when the Single is subscribed, so a Single
     * kept for later reuses that token.
     */
    override fun getServices(): Single<List<ServicesItem>> = applicationRepository
        .getAppInfo(nscIdProvider.getToken())
        .map { appInfo -> servicesFromAppInfo(appInfo) }
    // endregion

    // region Base stuff
    override fun createMaintenanceRequest(request: MaintenanceCreateRequest): Single<String> {
        // Each create method is wrapped the same way, so a successful create reloads request
        // observers; the returned id or response is unchanged.
        return notifyChangedOnSuccess(servicesRepository.createMaintenanceRequest(request))
    }

    override fun createInsuranceRequest(request: InsuranceCreateRequest): Single<String> {
        return notifyChangedOnSuccess(servicesRepository.createInsuranceRequest(request))
    }

    override fun createAutoPartRequest(request: AutoPartCreateRequest): Single<String> {
        return notifyChangedOnSuccess(servicesRepository.createAutoPartRequest(request))
    }

    /**
     * Passes the call through with no change event, so observers reload only on a later
     * notifyServiceChanged.
     */
    override fun cancelServiceRequest(id: String): Completable {
        return servicesRepository.cancelServiceRequest(id)
    }

    override fun createTestDriveRequest(request: TestDriveCreateRequest): Single<String> {
        return notifyChangedOnSuccess(servicesRepository.createTestDriveRequest(request))
    }

    override fun createLifestyleRequest(request: LifestyleCreateRequest): Single<CreateRequestResponse> {
        return notifyChangedOnSuccess(servicesRepository.createLifestyleRequest(request))
    }

    override fun createServiceRequest(request: ServiceCreateRequestV1): Single<String> {
        return notifyChangedOnSuccess(servicesRepository.createServiceRequest(request))
    }

    override fun getMaintenanceRequest(id: String): Single<MaintenanceRequest> {
        return servicesRepository.getMaintenanceRequest(id)
    }

    override fun getLifestyleRequest(id: String): Single<LifestyleRequest> {
        return servicesRepository.getLifestyleRequest(id)
    }

    override fun createCreditRequest(request: CreditCreateRequest): Single<String> {
        return notifyChangedOnSuccess(servicesRepository.createCreditRequest(request))
    }

    override fun getMaintenanceGrid(makeId: String, modelId: String?): Single<MaintenanceGrid> {
        return servicesRepository.getMaintenanceGrid(makeId, modelId)
    }

    override fun getRequests(): Single<List<RequestInfo>> {
        return servicesRepository.requests
    }

    override fun getCreditRequest(id: String): Single<CreditRequest> {
        return servicesRepository.getCreditRequest(id)
    }

    override fun getInsuranceRequest(id: String): Single<InsuranceRequest> {
        return servicesRepository.getInsuranceRequest(id)
    }

    override fun getInsuranceTypes(province: String?): Single<List<InsuranceType>> {
        return servicesRepository.getInsuranceTypes(province)
    }

    /**
     * Passes the call through with no change event.
     */
    override fun cancelLifestyleRequest(id: String): Completable {
        return servicesRepository.cancelLifestyleRequest(id)
    }

    override fun getServiceRequest(id: String): Single<ServiceRequestV1> {
        return servicesRepository.getServiceRequest(id)
    }

    override fun cancelAutoPartRequest(id: String): Completable {
        return servicesRepository.cancelAutoPartRequest(id)
    }

    /**
     * Observers reload once after the whole deletion completes.
     */
    override fun deleteRequests(requests: List<Request>): Completable {
        return notifyChangedOnComplete(servicesRepository.deleteRequests(requests))
    }

    /**
     * The only cancel method that fires a change event on completion.
     */
    override fun cancelCreditRequest(creditId: String): Completable {
        return notifyChangedOnComplete(servicesRepository.cancelCreditRequest(creditId))
    }

    /**
     * Passes the call through with no change event.
     */
    override fun cancelInsuranceRequest(id: String): Completable {
        return servicesRepository.cancelInsuranceRequest(id)
    }

    override fun getAutoPartRequest(id: String): Single<AutoPartRequest> {
        return servicesRepository.getAutoPartRequest(id)
    }

    /**
     * A read-only call, passed straight to the repository with every argument, including a null
     * initialCode.
     */
    override fun getTimeSlots(
        requestId: String,
        requestType: RequestType,
        beginDate: Instant,
        endDate: Instant,
        initialCode: String?
    ): Single<List<TimeSlotsByDate>> {
        return servicesRepository.getTimeSlots(requestId, requestType, beginDate, endDate, initialCode)
    }

    override fun getTestDriveRequest(id: String): Single<TestDriveRequest> {
        return servicesRepository.getTestDriveRequest(id)
    }

    /**
     * Passes the call through with no change event.
     */
    override fun cancelTestDriveRequest(id: String): Completable {
        return servicesRepository.cancelTestDriveRequest(id)
    }

    /**
     * Passes the call through with no change event.
     */
    override fun cancelMaintenanceRequest(id: String): Completable {
        return servicesRepository.cancelMaintenanceRequest(id)
    }

    /**
     * A read-only call for one request's statuses, with no change event.
     */
    override fun getRequestStatuses(id: String): Single<List<RequestStatus>> {
        return servicesRepository.getRequestStatuses(id)
    }
    // endregion
}
