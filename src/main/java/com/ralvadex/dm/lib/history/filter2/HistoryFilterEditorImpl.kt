package com.ralvadex.dm.lib.history.filter2

import com.melvitec.sdk.model.HistoryItemCategory
import com.ralvadex.dm.lib.history.filter.HistoryFilter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.threeten.bp.LocalDate

/**
 * The working copy starts as the stored filter and is replaced on every edit.
 */
class HistoryFilterEditorImpl(private val historyFilterStorage: HistoryFilterStorage) : HistoryFilterEditor {
    /**
     * BehaviorSubject replays the latest filter, so new subscribers see the current edit state at
     * once.
     */
    private val filterEditSubject: BehaviorSubject<HistoryFilter> = BehaviorSubject.createDefault(historyFilterStorage.historyFilter)
    private val filterChanges: Observable<HistoryFilter> = filterEditSubject.hide()
    private val activeFilterState: Observable<Boolean> = filterEditSubject.map(::isNotEmpty)
    /**
     * Compared against the storage value read at emission time; applyFilter re-emits the saved value
     * so the comparison is evaluated again after saving.
     */
    private val pendingChangesState: Observable<Boolean> = filterEditSubject.map(::isChangedFromStored)

    override val filter: Observable<HistoryFilter>
        get() = filterChanges

    private fun isChangedFromStored(it: HistoryFilter): Boolean = it != historyFilterStorage.historyFilter
    private fun isNotEmpty(it: HistoryFilter): Boolean = !it.isDefault

    override fun applyFilter() {
        filterEditSubject.value?.let {
            historyFilterStorage.saveFilter(it)
            filterEditSubject.onNext(it)
        }
    }

    /**
     * Equal category arrays emit nothing, so observers see no duplicate updates.
     */
    override fun setCategories(categories: Array<HistoryItemCategory>) {
        filterEditSubject.value?.let {
            if (!categories.contentEquals(it.categories)) {
                // A copy is changed and emitted, so holders of the previous emission keep their
                // categories.
                val updated = HistoryFilter(it)
                updated.categories = categories
                // A copy is emitted so that observers receive a new instance
                filterEditSubject.onNext(updated)
            }
        }
    }

    override fun setDateRange(dateFrom: LocalDate?, dateTill: LocalDate?) {
        filterEditSubject.value?.let {
            // Both dates are written together and emitted once, only when either differs.
            if (!it.matchesDates(dateFrom, dateTill)) {
                val updated = HistoryFilter(it)
                updated.dateFrom = dateFrom
                updated.dateTill = dateTill
                filterEditSubject.onNext(updated)
            }
        }
    }

    /**
     * Emits an empty filter without touching storage; applyFilter is still needed to persist it.
     */
    override fun clearFilter(): Unit =
            filterEditSubject.onNext(HistoryFilter())

    override fun hasPendingChanges(): Observable<Boolean> = pendingChangesState

    override fun hasActiveFilter(): Observable<Boolean> = activeFilterState

}
