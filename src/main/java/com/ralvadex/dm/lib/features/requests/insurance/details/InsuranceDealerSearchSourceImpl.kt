/*
 * Resolves one dealer for an insurance request and returns it as an optional single value. A
 * dealer already in the params is used as is, and a dealer id is loaded through the dealers
 * interactor. Otherwise a nearby search is built, combined with an NSC id task by
 * getDealerRequest, run, and reduced to at most one dealer.
 */
package com.ralvadex.dm.lib.features.requests.insurance.details

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.DealerSearchResponse
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import io.reactivex.Single
import io.reactivex.SingleSource

internal class InsuranceDealerSearchSourceImpl(
    override val dealersRepository: DealersInteractor,
    private val nscIdProvider: TokenProvider,
    override val applicationRepository: ApplicationRepositoryRx
) : InsuranceDealerSearchSource {

    /**
     * Exposes the injected token provider under the name the inherited interface expects.
     */
    override val preferencesRepository: TokenProvider
        get() = nscIdProvider

    override fun fetchDealers(params: DealerSearchParams): Single<Optional<Dealer>> {
        // Branch order sets priority: a preselected dealer wins over a dealer id, which wins over
        // a search.
        return when {
            params.preselectedDealer != null ->
                Single.just(Optional.of(params.preselectedDealer))
            params.dealerId != null ->
                dealersRepository.getDealer(params.dealerId).map { toOptionalDealer(it) }
            else ->
                DealerSearchInfo()
                    .apply {
                        setFields(
                            listOf(
                                DealerFields.BRANDS,
                                DealerFields.ACTIVITIES,
                                DealerFields.SERVICE_DAYS,
                                DealerFields.WORK_DAYS
                            )
                        )
                        // Asking for two results lets extractSingleDealer tell one match from
                        // several: when two come back, the answer is empty.
                        setTake(2)
                        // If the vehicle's model has no brand or the brand has no id, null is
                        // passed rather than an empty list.
                        setBrands(params.vehicle.model.brand?.id?.let { listOf(it) })
                        setDealers(params.excludedDealerIds)
                        isInsuranceAvailable = true;
                    }
                    .let { searchInfo ->
                        // The user's NSC id is only requested when no dealer ids are given
                        val nscIdTask = if(params.excludedDealerIds.isNullOrEmpty()) fetchNscId() else Single.just(Optional.empty<String>())
                        getDealerRequest(searchInfo, nscIdTask)
                            .flatMap { info -> searchDealers(this, info) }
                            .map { response -> extractSingleDealer(response) }
                    }
        }
    }

    private fun toOptionalDealer(dealer: Dealer): Optional<Dealer> = Optional.of(dealer)

    private fun searchDealers(
        source: InsuranceDealerSearchSourceImpl,
        info: DealerSearchInfo
    ): SingleSource<DealerSearchResponse> {
        return source.dealersRepository.searchDealersNearby(info)
    }

    private fun extractSingleDealer(
        response: DealerSearchResponse
    ): Optional<Dealer> {
        // Only an exact single hit counts: 0 or 2 results both give Optional.empty().
        return if (response.result.size == 1) {
            Optional.of(response.result.first())
        } else Optional.empty()
    }
}
