/*
 * Loads a parts request by id, then combines it with its vehicle, its dealer, the catalog
 * availability and the request's statuses into one RequestResult. Single.zip emits only when all
 * five sources succeed, and an error in any of them fails the whole load.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.search

import com.melvitec.sdk.model.AutoPartRequest
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsRepository
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsResult
import io.reactivex.Single
import io.reactivex.functions.Function5

class DefaultPartsLoader(
    private val vehiclesRepository: UserVehicleStore,
    private val dictionariesRepository: CatalogRepository,
    private val dealersRepository: DealersInteractor,
    private val partsRepository: PartsRepository
) : PartsLoader {

    override fun loadParts(requestId: String): Single<PartsResult> {
        return partsRepository
            .getAutoPartRequest(requestId)
            .flatMap { request ->
                Single.zip(
                    Single.just(request),
                    fetchVehicleFor(request),
                    dealersRepository.getDealer(request.dealerId),
                    dictionariesRepository.isAvailable(),
                    partsRepository.getRequestStatuses(requestId),
                    Function5 { autoPartRequest, vehicle, dealer, dictionaries, statuses ->
                        PartsResult.RequestResult(autoPartRequest, vehicle, dealer, dictionaries, statuses)
                    }
                )
            }
    }

    /**
     * Scans the user's vehicles for the request's vehicleId. If none matches, the exception thrown
     * inside map becomes an onError of the Single, and that fails loadParts.
     */
    private fun fetchVehicleFor(request: AutoPartRequest): Single<UserVehicle> {
        return vehiclesRepository.fetchVehicles().map { vehicles ->
            vehicles.firstOrNull { vehicle -> vehicle.id == request.vehicleId }
                ?: throw IllegalStateException("Can't find vehicle with id ${request.vehicleId}")
        }
    }
}
