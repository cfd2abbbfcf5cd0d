package com.ralvadex.dm.lib.features.requests.insurance.details

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.functional.Optional
import io.reactivex.Single

/**
 * Dealer search source specialised to insurance search parameters.
 */
interface InsuranceDealerSearchSource :
    com.ralvadex.dm.lib.dealersearch.wiring.DealerSearchSource<DealerSearchParams>
{

    /** The dealer that the search preselects (the name the prefill screen uses). */
    fun fetchPreselectedDealer(params: DealerSearchParams): Single<Optional<Dealer>> = fetchDealers(params)
}
