/*
 * Turns threeten temporal values into text for the DateTextFormatter contract, using the device's
 * default Locale. Every date or time method builds or picks a DateTimeFormatter and passes it
 * through formatWithLocale. That method reads an Instant as UTC wall time, changes the zero digit
 * for locales starting with "ar" and removes ".," sequences. getTimePattern reads the 12/24-hour
 * choice from UnitSettings on each call, and combineWithTime appends that time pattern after a
 * date formatter. dayMonthFormatter and formatDateWithoutYear cut the year out of the locale's
 * MEDIUM pattern.
 */
package com.ralvadex.dm.lib.storage.injection

import android.content.Context
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.u.t.i0.reactive.NumberFormats.getNumber
import com.ralvadex.dm.lib.u.units.UnitSettings
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.chrono.IsoChronology
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.DecimalStyle
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.temporal.TemporalAccessor
import java.util.Locale

internal class DateTextFormatterImpl(
    private val userConfigRepository: UnitSettings,
) : DateTextFormatter {

    /**
     * An Instant has no calendar fields, so a date pattern cannot format it directly. It is first
     * read as a UTC LocalDateTime, so the text shows UTC wall time, not the device zone; other
     * accessors are formatted as given.
     */
    private fun formatWithLocale(temporalAccessor: TemporalAccessor, formatter: DateTimeFormatter, locale: Locale): String {
        var date = temporalAccessor

        var formatterLocal = formatter
        if (date is Instant) {
            date = LocalDateTime.ofInstant(date, utcZone())
        }

        // Matches any locale whose toString starts with "ar", such as ar or ar_EG; the new zero
        // digit shifts every digit the formatter prints.
        if (locale.toString().startsWith("ar"))
            try {
                formatterLocal = formatterLocal.withDecimalStyle(DecimalStyle.of(locale).withZeroDigit('\u0660'))
            } catch (e: UnsupportedOperationException) {
                // The error is logged, and the formatter keeps its default digits.
                timber.log.Timber.e(e)
            }

        // A period right before a comma is dropped. For example, a day-month "12 dic." joined with
        // a time by combineWithTime gives "12 dic., 10:30", which becomes "12 dic, 10:30".
        return formatterLocal.withLocale(locale).format(date).replace(".,", ",")
    }

    /**
     * A null formatter yields the time pattern alone, with no ", " separator; otherwise the parts
     * are joined, e.g. "Dec 12, 2020, 14:05".
     */
    private fun combineWithTime(formatter: DateTimeFormatter?, withSeconds: Boolean): DateTimeFormatter {
        val b = DateTimeFormatterBuilder()
        if (formatter != null) {
            b.append(formatter)
            b.appendLiteral(", ")
        }
        b.appendPattern(
            getTimePattern(
                withSeconds
            )
        )
        return b.toFormatter()
    }

    private fun dayMonthFormatter(): DateTimeFormatter {
        val validChars = listOf('d', 'M', 'L')
        val pattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(FormatStyle.MEDIUM, null, IsoChronology.INSTANCE, Locale.getDefault())
        var newPattern = ""
        // At the start of pattern avoid continue adding the chars if got a valid char before.
        // It can happens when the short pattern ends with the "de/do" expression after
        // dayMonth avoiding duplicate day pattern 12 de diciembre
        var validExpression = true
        var insideQuotes = false

        // Outside quotes, each letter sets validExpression to whether it is d, M or L. Spaces,
        // punctuation and quoted text then follow the last letter's verdict. Example: "MMM d, y"
        // keeps "MMM d, " and drops y.
        pattern.forEach {
            when (it) {
                '\'' -> insideQuotes = !insideQuotes
                else -> if (!insideQuotes && Character.isAlphabetic(it.code))
                    validExpression = it in validChars
            }

            if (validExpression)
                newPattern += it
        }

        // Trimming the extra expressions af the end of pattern:
        // 1.- simple chars: 12 de agosto -> 'de'
        // 2.- strings quotes: 12 de agosto -> " de "
        // 3.- strings: Seg 10. December -> . at the end.
        while (newPattern[newPattern.length - 1] !in validChars) {
            // Trailing characters are cut until a d, M or L ends the pattern. A closing quote
            // removes its whole quoted literal: "d 'de' MMMM 'de' " becomes "d 'de' MMMM". At
            // least one valid letter must remain, or indexing the emptied string throws.
            newPattern = when (newPattern[newPattern.length - 1]) {
                '\'' -> {
                    val startQuoted = newPattern.substring(0, newPattern.length - 1)
                    val endQuoted = startQuoted.lastIndexOf('\'')
                    val lastPart = startQuoted.substring(0, endQuoted)
                    lastPart
                }

                else -> {
                    newPattern.substring(0, newPattern.length - 1)
                }
            }
        }
        return DateTimeFormatter.ofPattern(newPattern, Locale.getDefault())
    }

    /**
     * "hh" is the 1-12 clock hour and "a" the AM/PM marker, so 14:05 gives "02:05 PM". The setting
     * is read on every call.
     */
    private fun getTimePattern(withSeconds: Boolean): String {
        return if (userConfigRepository.uses24HourClock())
            if (withSeconds)
                "HH:mm:ss" else "HH:mm"
        else
            if (withSeconds)
                "hh:mm:ss" + " a" else "hh:mm" + " a"
    }

    override fun formatMonthYear(temporalAccessor: TemporalAccessor): String {
        // "LLL" is the standalone short month name and "yyyy" the four-digit year.
        val formatter = DateTimeFormatter.ofPattern("LLL yyyy", Locale.getDefault())
        return formatWithLocale(temporalAccessor, formatter, Locale.getDefault())
    }

    override fun formatTime(temporalAccessor: TemporalAccessor): String {
        val formatter = DateTimeFormatter.ofPattern(getTimePattern(false))
        return formatWithLocale(
            temporalAccessor,
            formatter,
            Locale.getDefault()
        )
    }

    /**
     * Splits seconds into days, hours, minutes and seconds, each via its string resource and
     * separated by spaces. Example: 3725 gives hours 1, minutes 2, seconds 5. Comparisons are
     * strict, so exactly 60 stays as 60 seconds; zero or negative input returns "".
     */
    override fun formatDuration(context: Context, seconds: Int): String {
        val durationString = StringBuilder()
        var duration = seconds
        if (duration > SECONDS_IN_DAY) {
            durationString.append(context.getString(R.string.uh_days, duration / SECONDS_IN_DAY))
            durationString.append(" ")
            duration %= SECONDS_IN_DAY
        }
        if (duration > SECONDS_IN_HOUR) {
            durationString.append(context.getString(R.string.uh_hours, duration / SECONDS_IN_HOUR))
            durationString.append(" ")
            duration %= SECONDS_IN_HOUR
        }
        if (duration > SECONDS_IN_MINUTE) {
            durationString.append(
                context.getString(
                    R.string.uh_minutes,
                    duration / SECONDS_IN_MINUTE
                )
            )
            durationString.append(" ")
            duration %= SECONDS_IN_MINUTE
        }
        if (duration > 0) {
            durationString.append(context.getString(R.string.uh_seconds, duration))
        }
        return durationString.toString()
    }

    override fun formatDayMonthTime(temporalAccessor: TemporalAccessor): String {
        return formatWithLocale(
            temporalAccessor,
            combineWithTime(dayMonthFormatter(), false),
            Locale.getDefault()
        )

    }

    /**
     * The offset is passed as hours with one decimal place, e.g. +05:30 becomes 5.5.
     */
    override fun formatOffset(offset: ZoneOffset): String {
        return getNumber(offset.totalSeconds.toDouble() / 3600.0, 1)
    }

    /**
     * LocalDate.from needs date fields, so an Instant here throws. When end is in the same year,
     * from drops its year via formatDayMonth. With a null end, the full from date is returned
     * alone.
     */
    override fun formatDateRange(context: Context, from: TemporalAccessor, end: TemporalAccessor?): String {
        var tillValue: CharSequence? = null
        val single = if (end != null) {
            val a = LocalDate.from(from)
            val b = LocalDate.from(end)
            val sameYear = a.getYear() == b.getYear()
            tillValue = formatDate(end)
            sameYear
        } else false
        val fromValue = if (single) this.formatDayMonth(from) else this.formatDate(from)
        return if (tillValue == null || tillValue.isEmpty()) fromValue else context.getString(
            R.string.date_range,
            fromValue,
            tillValue,
        )
    }

    override fun formatDateWithoutYear(temporalAccessor: TemporalAccessor): String {
        // The regex removes y with its adjoining non-d/M characters, or a preceding ' de '.
        // Example: "MMM d, y" loses ", y" and becomes "MMM d"; other letters such as E are kept.
        val shortFormatSimplified = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
            FormatStyle.MEDIUM,
            null,
            IsoChronology.INSTANCE,
            Locale.getDefault()
        ).replace("((' de ')|[^dM]*)y[^dM]*".toRegex(), "")
        val b = DateTimeFormatterBuilder()
        b.appendPattern(shortFormatSimplified)
        return formatWithLocale(
            temporalAccessor,
            b.toFormatter(Locale.getDefault()),
            Locale.getDefault()
        )

    }
    override fun formatMonthName(temporalAccessor: TemporalAccessor): String {
        // "LLLL" is the full standalone month name.
        val formatter = DateTimeFormatter.ofPattern("LLLL", Locale.getDefault())
        return formatWithLocale(temporalAccessor, formatter, Locale.getDefault())
    }

    override fun formatDate(temporalAccessor: TemporalAccessor): String {
        return formatWithLocale(
            temporalAccessor,
            DateTextFormatter.mediumFormatter,
            Locale.getDefault()
        )
    }

    override fun formatDateTime(temporalAccessor: TemporalAccessor, seconds: Boolean): String {
        return formatWithLocale(
                temporalAccessor,
        combineWithTime(DateTextFormatter.mediumFormatter, seconds),
        Locale.getDefault()
        )
    }

    override fun formatDayMonth(temporalAccessor: TemporalAccessor): String {
        // The pattern is rebuilt from the current default locale on every call.
        return formatWithLocale(temporalAccessor, dayMonthFormatter(), Locale.getDefault())
    }

    companion object{
        /**
         * These give 60, 3600 and 86400 seconds for formatDuration.
         */
        private const val SECONDS_IN_MINUTE = 60
        private const val SECONDS_IN_HOUR = SECONDS_IN_MINUTE * 60
        private const val SECONDS_IN_DAY = SECONDS_IN_HOUR * 24

    }
}
