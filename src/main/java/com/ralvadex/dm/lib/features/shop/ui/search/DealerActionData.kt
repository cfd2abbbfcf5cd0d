/*
 * Holds a loaded stock form and, when one was resolved, its dealer.
 */
package com.ralvadex.dm.lib.features.shop.ui.search

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.StockSearchV1Form

internal data class DealerActionData(
    val searchForm: StockSearchV1Form,
    val dealer: Dealer? = null
)
