/*
 * Contract for editing a draft history filter: the setters and clearFilter change the draft,
 * applyFilter commits it, and observables report the draft, unsaved changes and whether a filter
 * is active.
 */
package com.ralvadex.dm.lib.history.filter2

import com.melvitec.sdk.model.HistoryItemCategory
import com.ralvadex.dm.lib.history.filter.HistoryFilter
import io.reactivex.Observable
import org.threeten.bp.LocalDate

interface HistoryFilterEditor {
    fun applyFilter()
    fun setCategories(categories: Array<HistoryItemCategory>)
    fun setDateRange(dateFrom: LocalDate?, dateTill: LocalDate?)

    fun clearFilter()

    val filter: Observable<HistoryFilter>

    fun hasPendingChanges(): Observable<Boolean>
    fun hasActiveFilter(): Observable<Boolean>
}
