/*
 * Keeps one stock type's filter state in memory: a committed filter and a temporary filter, each
 * in its own BehaviorSubject that starts with a default ShopFilter and replays its latest value to
 * new observers, plus the last search form handed to it.
 */
package com.ralvadex.dm.lib.shop.factory

import com.melvitec.sdk.model.StockSearchV1Form
import com.melvitec.sdk.model.StockType
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

open class BaseShopFilterStorage(
    private val type: StockType
) : ShopFilterStorage {
    private var filterSubject = BehaviorSubject.createDefault(ShopFilter())
    private var tempFilterSubject = BehaviorSubject.createDefault(ShopFilter())
    private var cachedForm: StockSearchV1Form? = null

    override fun getType() = type

    override fun getTempFilter(): ShopFilter = tempFilterSubject.value ?: ShopFilter()

    override fun observeTempFilters(): Observable<ShopFilter> = tempFilterSubject.hide()

    override fun setTempFilter(filter: ShopFilter) {
        tempFilterSubject.onNext(filter)
    }

    override fun getFilter(): ShopFilter = filterSubject.value ?: ShopFilter()

    override fun observeFilters(): Observable<ShopFilter> = filterSubject.hide()

    override fun setFilter(filter: ShopFilter) {
        filterSubject.onNext(filter)
    }

    override fun setCachedForm(form: StockSearchV1Form) {
        cachedForm = form
    }

    override fun getCachedForm(): StockSearchV1Form? = cachedForm

    /**
     * New subjects replace the old ones rather than emitting defaults, so observers subscribed
     * before clear() receive nothing further and must call observeFilters or observeTempFilters
     * again.
     */
    override fun clear() {
        filterSubject = BehaviorSubject.createDefault(ShopFilter())
        tempFilterSubject = BehaviorSubject.createDefault(ShopFilter())
        cachedForm = null
    }
}
