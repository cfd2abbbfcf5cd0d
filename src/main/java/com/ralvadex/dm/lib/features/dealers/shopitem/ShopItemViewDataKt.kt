/*
 * Picks the drawable and string resources for a shop item from its type, and ShopItemAdapter uses
 * both when it binds a row.
 */
package com.ralvadex.dm.lib.features.dealers.shopitem

import com.ralvadex.dm.lib.DrawableIds
import com.ralvadex.dm.lib.StringIds

fun ShopItemViewData.iconResource(): Int =
    when (type) {
        // ALL has no icon of its own and reuses the new-stock icon, while its title stays
        // distinct.
        ItemType.ALL,
        ItemType.NEW, -> DrawableIds.stockNew
        ItemType.USED -> DrawableIds.stockUsed
        ItemType.LIFESTYLE -> DrawableIds.stockLifestyle
        ItemType.AUTOPARTS -> DrawableIds.stockAutoparts
    }

fun ShopItemViewData.titleResource(): Int =
    when (type) {
        ItemType.ALL -> StringIds.stockAll
        ItemType.NEW -> StringIds.stockNew
        ItemType.USED -> StringIds.stockUsed
        ItemType.LIFESTYLE -> StringIds.stockLifestyle
        ItemType.AUTOPARTS -> StringIds.stockAutoparts
    }
