/*
 * Contract for one stock type's filter state: a committed filter and a temporary filter, each
 * readable, settable and observable, plus a cached search form and clear().
 */
package com.ralvadex.dm.lib.shop.factory

import com.melvitec.sdk.model.StockSearchV1Form
import com.melvitec.sdk.model.StockType
import io.reactivex.Observable

interface ShopFilterStorage {
    fun getType(): StockType
    fun getFilter(): ShopFilter
    fun getTempFilter(): ShopFilter
    fun observeFilters(): Observable<ShopFilter>
    fun observeTempFilters(): Observable<ShopFilter>
    fun setFilter(filter: ShopFilter)
    fun setTempFilter(filter: ShopFilter)
    fun clear()

    fun setCachedForm(form: StockSearchV1Form)
    fun getCachedForm(): StockSearchV1Form?
}
