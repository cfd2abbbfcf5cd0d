/*
 * Rebuilds everything an existing maintenance request screen needs from a request id. loadDetails
 * fetches the request first. buildDetails then combines seven Singles with Single.zip: the
 * request, its vehicle, grid item, dealer, optional serviceman, availability flag and status
 * history. createDetails merges them into MaintenanceArgs.ExistedRequest, and any failing source,
 * including a missing vehicle or grid item, fails the whole result.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.preselect

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.MaintenanceGrid
import com.melvitec.sdk.model.MaintenanceGridItem
import com.melvitec.sdk.model.MaintenanceRequest
import com.melvitec.sdk.model.RequestStatus
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.repair.model.TimeSlot
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceArgs
import io.reactivex.Single

class MaintenanceDetailsFetcher(private val vehiclesRepository: UserVehicleStore,
                                private val dealersRepository: DealersInteractor,
                                private val employeesRepository: EmployeesRepositoryRx,
                                private val dictionariesRepository: CatalogRepository,
                                private val maintenanceRepository: MaintenanceRepository,
                                private val nscIdProvider: TokenProvider) : MaintenanceDetailsLoader {

    override fun loadDetails(requestId: String): Single<MaintenanceArgs> =
            maintenanceRepository
                    .getMaintenanceRequest(requestId)
                    .flatMap { buildDetails(requestId, it) }

    /**
     * zip emits only after all seven sources succeed and errors if any one errors. createDetails
     * receives the values in the order the sources are listed here.
     */
    private fun buildDetails(requestId: String,
                             request: MaintenanceRequest): Single<MaintenanceArgs> = Single.zip(
            Single.just(request),
            loadVehicle(request),
            loadGridItem(request),
            dealersRepository.getDealer(request.dealerId),
            loadEmployee(request),
            dictionariesRepository.isAvailable(),
            maintenanceRepository.getRequestStatuses(requestId),
            ::createDetails
    )

    /**
     * Fetches the vehicle list again, separately from the zip's own loadVehicle source, then loads
     * the grid for that vehicle's model and picks the entry matching serviceId.
     */
    private fun loadGridItem(request: MaintenanceRequest) = loadVehicle(request)
            .flatMap { loadGridForVehicle(it) }
            .map { findGridItem(request, it) }

    private fun loadGridForVehicle(vehicle: UserVehicle): Single<MaintenanceGrid> {
        val modelId = vehicle.model.id
        // The grid is requested by model id together with the token from nscIdProvider.
        return maintenanceRepository.getMaintenanceGrid(modelId, nscIdProvider.token)
    }

    /**
     * Throws IllegalStateException when no grid entry's id equals serviceId; thrown inside map,
     * this becomes an error of the Single.
     */
    private fun findGridItem(request: MaintenanceRequest,
                             grid: MaintenanceGrid): MaintenanceGridItem =
            grid.result
                    .firstOrNull { request.serviceId == it.id }
                    ?: throw IllegalStateException("Can't find grid item with id=${request.serviceId}")

    private fun loadEmployee(request: MaintenanceRequest): Single<Optional<EmployeeSearchItem>> {
        // A null servicemanId returns an empty Optional without calling the repository. RxJava 2
        // Singles cannot emit null, so absence is wrapped for zip.
        val serviceManId = request.servicemanId ?: return Single.just(Optional.empty())
        return employeesRepository
                .getEmployeeSearchItem(serviceManId)
                .map(::toOptionalEmployee)
    }

    private fun toOptionalEmployee(it: EmployeeSearchItem): Optional<EmployeeSearchItem> =
            Optional.of(it)

    /**
     * Matches request.vehicleId against the stored vehicle list; a missing id errors the Single
     * with IllegalStateException.
     */
    private fun loadVehicle(request: MaintenanceRequest): Single<UserVehicle> =
            vehiclesRepository.fetchVehicles()
                    .map { findVehicle(request, it) }

    private fun findVehicle(request: MaintenanceRequest,
                            vehicles: List<UserVehicle>): UserVehicle =
            vehicles
                    .firstOrNull { it.id == request.vehicleId }
                    ?: throw IllegalStateException("Can't find vehicle with id ${request.vehicleId}")

    /**
     * Unwraps the serviceman Optional to null and passes the isAvailable flag as isSingleBrand.
     * The timeslot takes the dealer's utcDiff as an Int offset, so a utcDiff of 3 gives 3 and a
     * null utcDiff gives 0.
     */
    private fun createDetails(request: MaintenanceRequest,
                              vehicle: UserVehicle,
                              item: MaintenanceGridItem,
                              dealer: Dealer,
                              serviceman: Optional<EmployeeSearchItem>,
                              isGuestMode: Boolean,
                              statuses: List<RequestStatus>): MaintenanceArgs =
            MaintenanceArgs.ExistedRequest(
                    requestId = request.id,
                    state = request.status,
                    vehicle = vehicle,
                    dealer = dealer,
                    serviceman = serviceman.orElse(null),
                    timeslot = TimeSlot(
                            start = request.dateStart,
                            end = request.dateEnd,
                            dealerHoursOffset = dealer.utcDiff?.toInt() ?: 0,
                            type = request.showType
                    ),
                    type = item,
                    isSingleBrand = isGuestMode,
                    history = statuses
            )
}
