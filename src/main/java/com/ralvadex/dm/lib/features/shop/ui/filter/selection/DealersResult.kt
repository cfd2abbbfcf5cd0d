/*
 * Bundles favourite and regular dealer search responses with the hasLocation flag.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.selection

import com.melvitec.sdk.model.DealerSearchResponse

data class SearchResults(
    val favourites: DealerSearchResponse,
    val regulars: DealerSearchResponse,
    val hasLocation: Boolean
)
