package com.ralvadex.dm.lib.features.requests.partsaccessories.search

/**
 * The parts screens' name for PartsGetPreselectedDealerParams.
 */
typealias PreselectedDealerParams = PartsGetPreselectedDealerParams
