/*
 * Keeps the history filter in AppPreferences2 and mirrors each save into a BehaviorSubject, so
 * observers get the value loaded at construction and then every saved filter; preferences are
 * written before the emission.
 */
package com.ralvadex.dm.lib.history.filter2

import com.ralvadex.dm.lib.preferences.AppPreferences2
import com.ralvadex.dm.lib.history.filter.HistoryFilter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class LocalHistoryFilterStorage(private val localInfoStorage: AppPreferences2) : HistoryFilterStorage {
    private val historyFilterSubject: BehaviorSubject<HistoryFilter> = BehaviorSubject.createDefault(localInfoStorage.historyFilter)

    override fun saveFilter(historyFilter: HistoryFilter) {
        localInfoStorage.setHistoryFilter(historyFilter)
        historyFilterSubject.onNext(historyFilter)
    }

    override fun observeFilter(): Observable<HistoryFilter> = historyFilterSubject.hide()

    /**
     * Read from the preferences on each access rather than from the subject.
     */
    override val historyFilter: HistoryFilter
        get() = localInfoStorage.historyFilter

}
