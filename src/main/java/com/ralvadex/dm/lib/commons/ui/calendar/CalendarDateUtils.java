package com.ralvadex.dm.lib.commons.ui.calendar;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Formatter;

import org.threeten.bp.Month;
import org.threeten.bp.e_2;
import org.threeten.bp.p;

public class CalendarDateUtils {

    /**
     * Formats the week that starts at weekStartMonday using the current year.
     */
    public static String formatCurrentWeek(Context context, e_2 weekStartMonday) {
        return formatWeek(context, weekStartMonday, e_2.o0().f0());
    }

    /**
     * The year argument is not used. The flags value depends only on whether the week starts in
     * January.
     */
    public static String formatWeek(final Context context, final e_2 weekStartMonday, int year) {
        int flags = weekStartMonday.c0() == Month.JANUARY ? 52 : 56;
        long utcTimeMillis = weekStartMonday.R(p.A()).F().Z();

        // The start and end are the same instant, so a single date is formatted.
        final String targetDate = DateUtils.formatDateRange(context, new Formatter(), utcTimeMillis, utcTimeMillis, flags).toString();
        StringBuilder result = new StringBuilder(targetDate);
        // Capitalizes the first character; an empty result would throw here.
        result.setCharAt(0, Character.toUpperCase(result.charAt(0)));

        return result.toString();
    }

    /**
     * Compares only the values returned by c0() and f0(), so two different weeks can still compare
     * equal.
     */
    public static boolean isSameWeek(e_2 startDate1, e_2 startDate2) {
        return startDate1.c0() == startDate2.c0() && startDate1.f0() == startDate2.f0();
    }
}
