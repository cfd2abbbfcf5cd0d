/*
 * Pairs a model's year range with a callback that receives the chosen year; years lists the range
 * newest first, so 2010..2012 gives [2012, 2011, 2010].
 */
package com.ralvadex.dm.lib.connection.vehicleform

import com.melvitec.sdk.model.Model
import org.threeten.bp.LocalDate

data class YearSelectEvent private constructor(
    val range: IntRange,
    val callback: (Int) -> Unit
) {
    val years = (range.first..range.last).toList().reversed()

    companion object Factory {
        fun create(model: Model, callback: (Int) -> Unit): YearSelectEvent {
            // A missing start year falls back to 1985, and a missing end year falls back to next
            // calendar year.
            val from = model.fromYear ?: 1985
            val to = model.toYear ?: (LocalDate.now().getYear() + 1)
            return YearSelectEvent(IntRange(from, to), callback)
        }
    }
}
