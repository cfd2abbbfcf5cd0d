/*
 * Persists the committed history filter, exposing the current value directly and as a stream of
 * saved values.
 */
package com.ralvadex.dm.lib.history.filter2

import com.ralvadex.dm.lib.history.filter.HistoryFilter
import io.reactivex.Observable

interface HistoryFilterStorage {
    fun saveFilter(historyFilter: HistoryFilter)
    fun observeFilter(): Observable<HistoryFilter>
    val historyFilter: HistoryFilter
}
