package com.ralvadex.dm.lib.features.dealers

import com.melvitec.sdk.model.StockStatisticsResponseItem

/**
 * Holds the last shop statistics; null until they are set.
 */
class ShopStatisticsHolder {
    private var statistics: List<StockStatisticsResponseItem>? = null

    /**
     * Returns the same list last passed to the setter, or null if never set.
     */
    fun getShopStatistics(): List<StockStatisticsResponseItem>? = statistics

    fun setShopStatistics(shopStatistics: List<StockStatisticsResponseItem>) {
        statistics = shopStatistics
    }
}
