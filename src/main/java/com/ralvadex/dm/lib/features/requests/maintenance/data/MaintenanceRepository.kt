/*
 * Declares the reactive contract for maintenance requests. It stores draft details piece by piece
 * and streams them back as MaintenanceDetailsRecord values, then creates, fetches, deletes and
 * cancels requests by id, and reads status lists and the maintenance grid.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.data

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.MaintenanceCreateRequest
import com.melvitec.sdk.model.MaintenanceGrid
import com.melvitec.sdk.model.MaintenanceGridItem
import com.melvitec.sdk.model.MaintenanceRequest
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.repair.model.TimeSlot
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDetailsArgs
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface MaintenanceRepository {

    /**
     * Serviceman may be left out; a default argument on an interface applies to every
     * implementation, which cannot redeclare it.
     */
    fun sendMaintenanceDetails(
        vehicle: UserVehicle,
        dealer: Dealer,
        serviceman: EmployeeSearchItem? = null
    ): Completable

    fun saveMaintenanceType(type: MaintenanceGridItem): Completable

    fun saveTimeSlot(timeSlot: TimeSlot): Completable

    /**
     * Unlike the one-shot Single and Completable calls, this returns an Observable, so subscribers
     * can receive further records after the first.
     */
    fun watchMaintenanceDetails(args: MaintenanceDetailsArgs): Observable<MaintenanceDetailsRecord>

    fun createMaintenance(request: MaintenanceCreateRequest): Single<String>

    fun deleteMaintenance(id: String): Completable

    fun getMaintenanceRequest(id: String): Single<MaintenanceRequest>

    fun getRequestStatuses(id: String): Single<List<RequestStatus>>

    /**
     * Takes both a brand and an id, unlike the other lookups, which need only an id.
     */
    fun getMaintenanceGrid(brand: String, id: String): Single<MaintenanceGrid>

    fun cancelMaintenance(id: String): Completable
}
