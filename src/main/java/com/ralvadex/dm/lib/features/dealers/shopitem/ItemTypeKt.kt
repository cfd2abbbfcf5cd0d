/*
 * Maps SDK stock types to item types one for one. Any other stock type falls back to NEW, and ALL
 * is never produced.
 */
package com.ralvadex.dm.lib.features.dealers.shopitem

import com.melvitec.sdk.model.StockType

fun StockType.toItemType(): ItemType =
    when (this) {
        StockType.NEW -> ItemType.NEW
        StockType.USED -> ItemType.USED
        StockType.LIFESTYLE -> ItemType.LIFESTYLE
        StockType.AUTOPARTS -> ItemType.AUTOPARTS
        else -> ItemType.NEW
    }
