/*
 * Picks the one dealer to preselect for a parts request. A dealer that was passed in wins, then a
 * lookup by dealer id, then a nearby search. The search result counts only if it is unambiguous;
 * otherwise the Single emits an empty Optional.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.search

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import io.reactivex.Single

class DefaultDealerSearchProvider(
    val dealersRepository: DealersInteractor,
    private val nscIdProvider: TokenProvider,
    override val applicationRepository: ApplicationRepositoryRx
): DealerSearchProvider {

    /**
     * Fills the inherited preferencesRepository member with the token provider given to the
     * constructor.
     */
    override val preferencesRepository
        get() = nscIdProvider

    /**
     * The order of the branches sets precedence: preselectedDealer is used even when
     * preselectedDealerId is also set.
     */
    override fun fetchDealers(params: PartsGetPreselectedDealerParams): Single<Optional<Dealer>> = when {
        params.preselectedDealer != null -> Single.just(Optional.of(params.preselectedDealer))
        params.preselectedDealerId != null -> dealersRepository.getDealer(params.preselectedDealerId).map { Optional.of(it) }
        else -> {
            DealerSearchInfo().apply {
                fields = listOf(DealerFields.BRANDS, DealerFields.ACTIVITIES, DealerFields.SERVICE_DAYS, DealerFields.WORK_DAYS)
                // Asks for two results so that a second match can be seen. One result gives that
                // dealer, while two or zero give Optional.empty().
                take = 2
                brands = listOf(params.vehicle.model.brandId)
                // contactsIds may be null, which leaves the dealers filter null.
                dealers = params.contactsIds
                isPartsAvailable = true
            }.let {
                // With explicit contacts the user's NSC id is not applied to the search
                val nscIdSingle: Single<Optional<String>> = if (params.contactsIds.isNullOrEmpty().not()) Single.just(Optional.empty()) else getUserNscId()
                getDealerRequest(it, nscIdSingle)
            }.flatMap {
                // The search runs only after getDealerRequest has built the request from the
                // search info and the NSC id Single.
                dealersRepository.searchDealersNearby(it)
            }.map {
                if (it.result.size == 1) Optional.of(it.result.first()) else Optional.empty()
            }
        }
    }
}
