package com.ralvadex.dm.lib.features.requests.insurance.details

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.functional.Optional
import io.reactivex.Single
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor

/**
 * Dealer search source specialised to insurance search parameters.
 */
interface InsuranceDealerSearchSource :
    com.ralvadex.dm.lib.dealersearch.wiring.DealerSearchSource<DealerSearchParams>
{

    val dealersRepository: DealersInteractor

    /** The dealer that the search preselects (the name the prefill screen uses). */
    fun fetchPreselectedDealer(params: DealerSearchParams): Single<Optional<Dealer>> = fetchDealers(params)
}
