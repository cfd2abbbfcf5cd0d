/*
 * Holds one further page of dealer results with the sorting and single-brand flags.
 */
package com.ralvadex.dm.lib.features.dealers.choose.list

import com.melvitec.sdk.model.DealerSearchResponse

data class DealersPage(
        val dealers: DealerSearchResponse,
        val isSortedByLocation: Boolean,
        val isSingleBrand: Boolean
)
