/*
 * Keeps the maintenance request being edited as a single record in the shared holder and streams
 * its changes, while passing server calls for creating, cancelling and reading requests to the
 * services repository. A screen first watches the record, which finds or creates it for the args'
 * id. Later calls such as saveTimeSlot copy the stored record with one field changed, save it back
 * and publish it through the subject. The watch stream filters that subject by id.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.data

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.MaintenanceCreateRequest
import com.melvitec.sdk.model.MaintenanceGrid
import com.melvitec.sdk.model.MaintenanceGridItem
import com.melvitec.sdk.model.MaintenanceRequest
import com.melvitec.sdk.model.Request
import com.melvitec.sdk.model.RequestStatus
import com.melvitec.sdk.model.RequestType
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.repair.model.TimeSlot
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDetailsArgs
import com.melvitec.sdk.repo.services.ServicesRepositoryRx
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class MaintenanceRepositoryImpl(
    private val servicesRepository: ServicesRepositoryRx,
    private val maintenanceStorage: MaintenanceDetailsHolder
) : MaintenanceRepository {

    /**
     * Holds the last published record and replays it to new subscribers; one subject per
     * repository instance carries records of any id, so watchers filter it.
     */
    private val recordSubject = BehaviorSubject.create<MaintenanceDetailsRecord>()

    // The stored record is reused only when it belongs to the same request id
    private fun getOrCreateRecord(args: MaintenanceDetailsArgs): MaintenanceDetailsRecord {
        // Example: a holder with id "A" and args with id "B" yield a new record built from the
        // args, which replaces "A" in storage; an empty holder is handled the same way.
        return maintenanceStorage.maintenanceDetails?.takeIf { it.id == args.id } ?: run {
            MaintenanceDetailsRecord(
                id = args.id,
                vehicle = args.vehicle,
                dealer = args.dealer,
                serviceman = args.serviceman
            ).also { maintenanceStorage.maintenanceDetails = it }
        }
    }

    private fun observeRecord(record: MaintenanceDetailsRecord): Observable<MaintenanceDetailsRecord> {
        // startWith gives a new subscriber the current record at once; the subject then replays
        // its own latest value if it has the same id, so the first two emissions can be equal.
        return recordSubject.filter { it.id == record.id }.startWith(record)
    }

    // Applies the change to the stored record, saves it and publishes it to observers
    private fun updateRecord(update: (MaintenanceDetailsRecord) -> MaintenanceDetailsRecord): Completable {
        return Completable.fromAction {
            // With no stored record the update is skipped and the Completable still completes, so
            // details must be watched before fields are saved. Storage is written before
            // publishing, so a subscriber that reads the holder sees the same record.
            maintenanceStorage.maintenanceDetails?.let { now ->
                update(now).let {
                    maintenanceStorage.maintenanceDetails = it
                    recordSubject.onNext(it)
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    override fun deleteMaintenance(requestId: String): Completable = servicesRepository.cancelMaintenanceRequest(requestId)

    override fun createMaintenance(request: MaintenanceCreateRequest): Single<String> {
        return servicesRepository.createMaintenanceRequest(request)
    }

    override fun saveTimeSlot(timeSlot: TimeSlot): Completable = updateRecord { it.copy(timeSlot = timeSlot) }

    override fun watchMaintenanceDetails(args: MaintenanceDetailsArgs): Observable<MaintenanceDetailsRecord> {
        // fromCallable defers the lookup to subscription time, so each subscription finds or
        // creates the record again.
        return Single.fromCallable { getOrCreateRecord(args) }.flatMapObservable { observeRecord(it) }
    }

    override fun getMaintenanceGrid(modelId: String, nationalSalesCompanyId: String): Single<MaintenanceGrid> {
        return servicesRepository.getMaintenanceGrid(modelId, nationalSalesCompanyId)
    }

    override fun cancelMaintenance(requestId: String) = servicesRepository.deleteRequests(
        listOf(
            Request(
                id = requestId,
                requestType = RequestType.SERVICE_MAINTENANCE
            )
        )
    )

    override fun getMaintenanceRequest(requestId: String): Single<MaintenanceRequest> {
        return servicesRepository.getMaintenanceRequest(requestId)
    }

    override fun getRequestStatuses(requestId: String): Single<List<RequestStatus>> {
        return servicesRepository.getRequestStatuses(requestId)
    }

    override fun sendMaintenanceDetails(vehicle: UserVehicle, dealer: Dealer, serviceman: EmployeeSearchItem?): Completable =
        updateRecord { it.copy(vehicle = vehicle, dealer = dealer, serviceman = serviceman) }

    override fun saveMaintenanceType(maintenanceGridItem: MaintenanceGridItem): Completable =
        updateRecord { it.copy(type = maintenanceGridItem) }
}
