/*
 * Finds a single dealer for a device. If the device's stored brand matches the requested brand and
 * it carries a dealer id, the search is narrowed to that dealer; otherwise all dealers of the
 * brand are searched. The search result is then reduced to one dealer or to empty.
 */
package com.ralvadex.dm.lib.usecases

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.DevicePreliminaryFull
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.functional.Optional
import io.reactivex.Single

/**
 * 1. Get dealers that device keeps
 * 2. Find them in nearby dealers
 * 3. If single dealer found - return it
 */
class DealerResolver(
    private val dealersRepository: DealersInteractor,
    private val nscIdProvider: TokenProvider
) {


    fun loadDealer(full: DevicePreliminaryFull?, brandId: String): Single<Optional<Dealer>> {
        return Single.just(Optional.ofNullable(full))
            .flatMap { preliminary ->
                val dealerId = preliminary.orElse(null)?.dealer?.id
                // Both conditions must hold, so a null device, a different brand or a missing
                // dealer id falls back to the brand-wide search below.
                if (preliminary.orElse(null)?.brand?.id == brandId && dealerId != null) {
                    dealersRepository.searchDealersNearby(DealerSearchInfo().apply {
                        dealers = listOf(dealerId)
                        nationalSalesCompanyId = nscIdProvider.getToken()
                    })
                } else {
                    dealersRepository.searchDealersNearby(DealerSearchInfo().apply {
                        brands = listOf(brandId)
                        nationalSalesCompanyId = nscIdProvider.getToken()
                    })
                }
            }
            .map {
                // An ambiguous result counts as none, so zero dealers and two or more dealers both
                // give empty.
                return@map if (it.result.size == 1) Optional.of(it.result.first()) else Optional.empty()
            }
    }

}
