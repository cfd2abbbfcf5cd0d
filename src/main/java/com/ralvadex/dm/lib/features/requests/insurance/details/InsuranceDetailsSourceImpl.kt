/*
 * Builds the step shown for an existing insurance request. loadDetails first fetches the request.
 * combineDetails then runs six lookups in parallel with Single.zip: the request itself, its
 * vehicle, its dealer, its insurance type, a catalog availability flag and the status list. It
 * packs them into an ExistingRequestStep. The vehicle and type are found by matching ids in full
 * lists, and a missing match becomes an error of the whole Single.
 */
package com.ralvadex.dm.lib.features.requests.insurance.details

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.InsuranceRequest
import com.melvitec.sdk.model.InsuranceType
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceStep
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import io.reactivex.Single

internal class InsuranceDetailsSourceImpl(
    private val vehiclesRepository: UserVehicleStore,
    private val dealersRepository: DealersInteractor,
    private val dictionariesRepository: CatalogRepository,
    private val insuranceRepository: InsuranceRepository
) : InsuranceDetailsSource {

    /**
     * The request must arrive first because the vehicle, dealer and type lookups read its ids.
     */
    override fun loadDetails(requestId: String): Single<InsuranceStep> {
        return insuranceRepository.getInsuranceRequest(requestId).
            flatMap {
                combineDetails(this, requestId, it)
            }
    }

    private fun combineDetails(
        source: InsuranceDetailsSourceImpl,
        requestId: String,
        request: InsuranceRequest
    ): Single<InsuranceStep> {
        // zip emits only after all six sources succeed; an error from any one fails the result,
        // and the combiner never runs.
        return Single.zip(
            Single.just(request),
            source.fetchVehicle(request),
            source.dealersRepository.getDealer(request.dealerId),
            source.fetchInsuranceType(request),
            source.dictionariesRepository.isAvailable(),
            source.insuranceRepository.getRequestStatuses(requestId)
        ) { loadedRequest: InsuranceRequest, vehicle: UserVehicle, dealer: Dealer, type: InsuranceType, isSingleBrand: Boolean, statuses: List<RequestStatus> ->
            source.createDetails(loadedRequest, vehicle, dealer, type, isSingleBrand, statuses)
        }
    }

    private fun fetchInsuranceType(request: InsuranceRequest): Single<InsuranceType> {
        return insuranceRepository.getInsuranceTypes()
            .map { types ->
                findInsuranceType(request, types)
            }
    }

    /**
     * Linear search by id; the exception thrown inside map reaches subscribers as an error signal,
     * for example when the request's type is absent from getInsuranceTypes().
     */
    private fun findInsuranceType(
        request: InsuranceRequest,
        types: List<InsuranceType>
    ): InsuranceType =
        types.firstOrNull { it.id == request.insuranceType }
            ?: throw IllegalStateException("Can't found request type with category ${request.insuranceType}")

    private fun fetchVehicle(request: InsuranceRequest): Single<UserVehicle> {
        return vehiclesRepository.fetchVehicles()
            .map { vehicles ->
                findVehicle(request, vehicles)
            }
    }

    /**
     * Same pattern as findInsuranceType: the first vehicle whose id equals request.vehicleId, or
     * an IllegalStateException.
     */
    private fun findVehicle(request: InsuranceRequest, vehicles: List<UserVehicle>) =
        vehicles.firstOrNull { it.id == request.vehicleId }
            ?: throw IllegalStateException("Can't find vehicle with id ${request.vehicleId}")


    private fun createDetails(
        request: InsuranceRequest,
        vehicle: UserVehicle,
        dealer: Dealer,
        type: InsuranceType,
        isSingleBrand: Boolean,
        statuses: List<RequestStatus>
    ): InsuranceStep {
        // The step's constructor takes isSingleBrand before type, the reverse of this method's
        // parameter order.
        return InsuranceStep.ExistingRequestStep(
                request,
                vehicle,
                dealer,
                isSingleBrand,
                type,
                statuses
            )
    }
}
