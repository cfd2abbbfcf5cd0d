package com.ralvadex.dm.lib.features.dealers.shopitem

import com.melvitec.sdk.model.StockSource

/**
 * View model representing a shop item displayed in a list.
 */
data class ShopItemViewData(
    val type: ItemType,
    val source: StockSource,
    val count: Int,
    val url: String?,
)
