package com.ralvadex.dm.lib.features.requests.insurance.details

/**
 * Dealer search source specialised to insurance search parameters.
 */
interface InsuranceDealerSearchSource :
    com.ralvadex.dm.lib.dealersearch.wiring.DealerSearchSource<DealerSearchParams>
