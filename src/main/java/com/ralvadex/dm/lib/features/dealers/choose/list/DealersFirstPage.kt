/*
 * Bundles the favourite and other dealer results for the first page with its sorting and
 * single-brand flags.
 */
package com.ralvadex.dm.lib.features.dealers.choose.list

import com.melvitec.sdk.model.DealerSearchResponse

data class DealersFirstPage(
        val favourites: DealerSearchResponse,
        val others: DealerSearchResponse,
        val isSortedByLocation: Boolean,
        val isSingleBrand: Boolean
)
