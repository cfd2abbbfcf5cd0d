package com.ralvadex.dm.lib.features.requests.partsaccessories.search

import com.ralvadex.dm.lib.dealersearch.wiring.DealerSearchSource

/**
 * Fixes the generic dealer search source to the parts flow's parameter type.
 */
interface DealerSearchProvider : DealerSearchSource<PartsGetPreselectedDealerParams>
