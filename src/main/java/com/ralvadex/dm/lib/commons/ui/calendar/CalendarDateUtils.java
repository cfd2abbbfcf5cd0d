/*
 * Formats a week's start date as a capitalized, locale-aware label through Android DateUtils, and
 * compares two dates by month and year.
 */
package com.ralvadex.dm.lib.commons.ui.calendar;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Formatter;

import org.threeten.bp.Month;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

public class CalendarDateUtils {

    public static String formatCurrentWeek(Context context, LocalDate weekStartMonday) {
        return formatWeek(context, weekStartMonday, LocalDate.now().getYear());
    }

    public static String formatWeek(final Context context, final LocalDate weekStartMonday, int year) {
        int flags = weekStartMonday.getMonth() == Month.JANUARY ? 52 : 56;
        // The date is taken at local midnight and used as both ends of the range, so a single day
        // is formatted; January dates use a different flag set from other months.
        long utcTimeMillis = weekStartMonday.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();

        final String targetDate = DateUtils.formatDateRange(context, new Formatter(), utcTimeMillis, utcTimeMillis, flags).toString();
        StringBuilder result = new StringBuilder(targetDate);
        // Only the first character is uppercased; the rest keeps the casing DateUtils produced.
        result.setCharAt(0, Character.toUpperCase(result.charAt(0)));

        return result.toString();
    }

    /**
     * True when both dates fall in the same month of the same year.
     */
    public static boolean isSameMonth(LocalDate startDate1, LocalDate startDate2) {
        return startDate1.getMonth() == startDate2.getMonth() && startDate1.getYear() == startDate2.getYear();
    }
}
