/*
 * Turns stock statistics and app info into one list of display items for a dealer's shop screen.
 * Statistics from unavailable sources are dropped. If both new and used stock come from the native
 * source, they are merged into one ALL item placed first. The remaining statistics follow in their
 * original order, and then shop web views under a header.
 */
package com.ralvadex.dm.lib.features.dealers.search

import com.melvitec.sdk.model.AppInfo
import com.melvitec.sdk.model.StockSource
import com.melvitec.sdk.model.StockStatisticsResponseItem
import com.melvitec.sdk.model.StockType
import com.melvitec.sdk.model.WebViewType
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.core.list.HeaderItem
import com.ralvadex.dm.lib.features.dealers.shopitem.ItemType
import com.ralvadex.dm.lib.features.dealers.shopitem.NamePair
import com.ralvadex.dm.lib.features.dealers.shopitem.ShopItemViewData
import com.ralvadex.dm.lib.features.dealers.shopitem.toItemType
import io.reactivex.functions.BiFunction

internal class StockItemsMapper : BiFunction<List<StockStatisticsResponseItem>, AppInfo, List<Any>> {

    override fun apply(stockStatistics: List<StockStatisticsResponseItem>, appInfo: AppInfo): List<Any> {
        val grouped: MutableList<StockStatisticsResponseItem> = stockStatistics
            .filter { it.source != StockSource.UNAVAILABLE }
            .toMutableList()

        val allItems = mutableListOf<Any>()

        // find returns the first item of each type, even one whose source is unavailable; then the
        // native check below fails.
        val newCars = stockStatistics.find { it.type == StockType.NEW }
        val usedCars = stockStatistics.find { it.type == StockType.USED }

        // New and used stock from the native source are shown as a single combined item
        if (newCars != null && usedCars != null && newCars.source == StockSource.NATIVE && usedCars.source == StockSource.NATIVE) {
            allItems.add(
                ShopItemViewData(
                    ItemType.ALL,
                    StockSource.NATIVE,
                    newCars.count.toInt() + usedCars.count.toInt(),
                    null
                )
            )
            // Removes one equal occurrence of each merged item, so they are not listed twice.
            grouped -= newCars
            grouped -= usedCars
        }

        allItems += grouped.map { shopItem ->
            ShopItemViewData(
                shopItem.type.toItemType(),
                shopItem.source,
                shopItem.count.toInt(),
                shopItem.url
            )
        }

        allItems += appInfo.webViews
            .filter {
                // Only shop web views with an id and a non-empty name are kept.
                it.id != null &&
                        it.webViewType == WebViewType.SHOP &&
                        it.name.isNullOrEmpty().not()
            }
            .map { it.run { NamePair(name, url) } }
            .takeIf { it.isNotEmpty() }
            ?.let {
                // The header is added only when at least one shop web view is kept; otherwise
                // nothing is appended.
                listOf(HeaderItem(StringRes.shops_header)) + it
            }
            ?: listOf()

        return allItems
    }
}
