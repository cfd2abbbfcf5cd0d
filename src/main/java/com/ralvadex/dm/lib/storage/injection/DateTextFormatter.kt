/*
 * Declares the text forms the app shows for dates, times, durations, UTC offsets and date ranges,
 * so callers format through this contract. In the shown implementation, methods that take a
 * Context use it for localized string resources. formatDateTime leaves out seconds unless asked.
 */
package com.ralvadex.dm.lib.storage.injection

import android.content.Context
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.temporal.TemporalAccessor

interface DateTextFormatter {

    companion object Defaults {
        /**
         * Built once and shared by all callers; the implementation applies the current default
         * locale with withLocale each time it formats.
         */
        val mediumFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    }

    fun formatMonthYear(temporalAccessor: TemporalAccessor): String

    fun formatTime(temporalAccessor: TemporalAccessor): String

    fun formatDuration(context: Context, seconds: Int): String

    fun formatDayMonthTime(temporalAccessor: TemporalAccessor): String

    fun formatOffset(offset: ZoneOffset): String

    fun formatDateRange(
        context: Context,
        from: TemporalAccessor,
        end: TemporalAccessor?
    ): String

    fun formatDateWithoutYear(temporalAccessor: TemporalAccessor): String

    fun formatMonthName(temporalAccessor: TemporalAccessor): String

    fun formatDate(temporalAccessor: TemporalAccessor): String

    fun formatDateTime(temporalAccessor: TemporalAccessor, seconds: Boolean = false): String

    fun formatDayMonth(temporalAccessor: TemporalAccessor): String
}
