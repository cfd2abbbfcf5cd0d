package com.ralvadex.dm.lib.shop.factory

import com.melvitec.sdk.model.StockType
import io.reactivex.Observable

/**
 * Property and stream names the shop screens use for a ShopFilterStorage.
 */
val ShopFilterStorage.type: StockType
    get() = getType()

var ShopFilterStorage.filter: ShopFilter
    get() = getFilter()
    set(value) = setFilter(value)

var ShopFilterStorage.tempFilter: ShopFilter
    get() = getTempFilter()
    set(value) = setTempFilter(value)

fun ShopFilterStorage.observeFilter(): Observable<ShopFilter> = observeFilters()

fun ShopFilterStorage.observeTempFilter(): Observable<ShopFilter> = observeTempFilters()
