package com.ralvadex.dm.lib.features.dealers;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.WorkDay;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.b;
import org.threeten.bp.c_2;
import org.threeten.bp.e_2;
import org.threeten.bp.f_2;
import org.threeten.bp.j_2;
import org.threeten.bp.l_2;
import org.threeten.bp.format.n_2;
import org.threeten.bp.p;
import org.threeten.bp.q;
import org.threeten.bp.s;
import org.threeten.bp.temporal.d_2;

public class WorkScheduleFormatter {

    public static SpannableString formatWorkHours(
            s nowDate,
            Resources res,
            DateTextFormatter formatter,
            Dealer dealer
    ) {
        return formatWeekHours(
                nowDate,
                res,
                formatter,
                dealer.getWorkDays(),
                dealer.getGmt()
        );
    }

    public static SpannableString formatWeekHours(
            s nowDate,
            Resources res,
            DateTextFormatter formatter,
            List<WorkDay> day,
            Integer gmt) {
        // Shifts now into the dealer's fixed offset of gmt hours, so weekday and time comparisons
        // use the dealer's local clock. A null gmt fails on unboxing.
        s nowUTC = nowDate.P(p.z("UTC", q.I(gmt)));
        j_2 time = nowUTC.n0();

        // Keyed by day-of-week value 1 to 7; a later entry for the same day replaces an earlier
        // one, and entries without a day are dropped.
        SparseArray<WorkDay> workDays = new SparseArray<>();
        for (WorkDay workDay : day) {
            if (workDay.getDayOfWeek() != null) {
                workDays.put(workDay.getDayOfWeek().getValue(), workDay);
            }
        }

        // With no scheduled days the dealer is shown as closed with no extra text, which also
        // keeps the look-ahead loop below from running forever.
        if (workDays.size() == 0) {
            return closedSpan(res, null);
        }

        WorkDay todaySchedule = workDays.get(nowUTC.T().getValue());
        if (todaySchedule != null && isAllDay(todaySchedule)) {
            return new SpannableString(res.getString(StringRes.workAroundTheClock));
        }

        if (todaySchedule != null) {
            f_2 todayStart = f_2.h0(time.U(), todaySchedule.getStartTime());
            f_2 todayEnd = f_2.h0(time.U(), todaySchedule.getEndTime());
            j_2 startUTC = j_2.O(todayStart, q.I(gmt));
            j_2 endUTC = j_2.O(todayEnd, q.I(gmt));

            // Before opening shows "closed, opens in"; within hours shows "open, closes in". After
            // closing falls through to the next-day search.
            if (time.H(startUTC) || time.F(endUTC)) {
                if (time.H(startUTC)) {
                    String opensIn = res.getString(
                            StringRes.opensIn,
                            formatDuration(res, time, startUTC)
                    );
                    return closedSpan(res, opensIn);
                }
            } else {
                String closesIn = res.getString(
                        StringRes.closesIn,
                        formatDuration(res, time, endUTC)
                );
                return openSpan(res, closesIn);
            }
        }

        // Look ahead for the next day that has a schedule
        e_2 nextWorkDay = time.U();
        // Starts from tomorrow, so even when today has hours but has already closed, the next
        // opening is on a later day; at most seven steps since some day is scheduled.
        do {
            nextWorkDay = nextWorkDay.y0(1L);
        } while (workDays.get(nextWorkDay.a0().getValue()) == null);


        f_2 nextDayStart = f_2.h0(nextWorkDay, workDays.get(nextWorkDay.a0().getValue()).getStartTime());
        s nextWorkDayStart = j_2.O(nextDayStart, q.I(gmt)).y(p.A());
        // Exactly one day ahead reads as "tomorrow"; anything further names the weekday, e.g.
        // Friday evening to Monday gives a weekday name.
        if (l_2.b(time.U(), nextWorkDay).d() == 1) {
            return closedSpan(res, res.getString(StringRes.opensTomorrowAt, formatter.formatTime(nextWorkDayStart)));
        } else {
            return closedSpan(
                    res,
                    res.getString(
                            StringRes.opensOnDayAt,
                            nextWorkDay.a0().c(n_2.FULL, Locale.getDefault()),
                            formatter.formatTime(nextWorkDayStart))
            );
        }
    }


    private static SpannableString closedSpan(Resources res, String additionalText) {
        String closed = res.getString(StringRes.statusClosed);
        int color = res.getColor(ColorIds.statusClosed);
        String finalStr = closed;
        if (DisplayUtils2.isNotEmpty(additionalText)) {
            finalStr += " (" + additionalText + ")";
        }
        SpannableString spannable = new SpannableString(finalStr);
        // Only the "closed" word is coloured; the bracketed extra text keeps the default colour.
        spannable.setSpan(
                new ForegroundColorSpan(color),
                0,
                closed.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );
        return spannable;
    }

    private static String formatDuration(Resources res, d_2 start, d_2 end) {
        // Picks the largest whole unit. E.g. 26h30m gives "1 days 2 hours", 90 minutes gives "1
        // hours 30 minutes", 45 minutes gives "45 minutes".
        if (c_2.b(start, end).q() >= 1) {
            return String.format(
                    Locale.getDefault(),
                    "%d %s %d %s",
                    c_2.b(start, end).q(),
                    res.getString(StringRes.unitDays),
                    c_2.b(start, end).r() % 24,
                    res.getString(StringRes.unitHours)
            );
        } else if (c_2.b(start, end).r() >= 1) {
            return String.format(
                    Locale.getDefault(),
                    "%d %s %d %s",
                    c_2.b(start, end).r(),
                    res.getString(StringRes.unitHours),
                    c_2.b(start, end).s() % 60,
                    res.getString(StringRes.unitMinutes)
            );
        } else {
            return String.format(
                    Locale.getDefault(),
                    "%d %s",
                    c_2.b(start, end).s(),
                    res.getString(StringRes.unitMinutes)
            );
        }
    }

    public static String formatFullDayName(b date) {
        String fulldayNameValue = date.c(n_2.FULL, Locale.getDefault());
        // Capitalises the first letter of the localised name; an empty name would throw here.
        String shortUpper = fulldayNameValue.substring(0, 1).toUpperCase();
        String longerLower = fulldayNameValue.substring(1);
        return shortUpper + longerLower;
    }

    public static String formatShortDayName(b date) {
        String shortdayNameValue = date.c(n_2.SHORT, Locale.getDefault());
        String shortUpper = shortdayNameValue.substring(0, 1).toUpperCase();
        String longerLower = shortdayNameValue.substring(1);
        return shortUpper + longerLower;
    }

    private static SpannableString openSpan(Resources res, String additionalText) {
        String open = res.getString(StringRes.statusOpen);
        String finalStr = open;
        if (DisplayUtils2.isNotEmpty(additionalText)) {
            finalStr += " (" + additionalText + ")";
        }
        SpannableString text = new SpannableString(finalStr);
        return text;
    }

    public static boolean hasNoHours(WorkDay workDay) {
        return workDay.getStartTime() == null && workDay.getEndTime() == null;
    }

    public static boolean isToday(b dayOfWeek) {
        return e_2.o0().a0() == dayOfWeek;
    }

    public static boolean isAllDay(WorkDay workDay) {
        // Only a start and end both at 00:00 count as around the clock; null times throw.
        return workDay.getStartTime().D() == workDay.getEndTime().D() &&
                workDay.getStartTime().E() == workDay.getEndTime().E() &&
                workDay.getStartTime().D() == 0 &&
                workDay.getStartTime().E() == 0;
    }

    public static List<WorkDay> normalizeWeek(List<WorkDay> week) {
        // Null or over-long lists are returned unchanged. Sorting mutates the caller's list and
        // needs every entry to have a day.
        if (week == null || week.size() > 7) return week;
        Collections.sort(week,
                (o1, o2) -> Integer.compare(o1.getDayOfWeek().getValue(), o2.getDayOfWeek().getValue())
        );
        // Fixed size seven, slot index is day value minus one, so Monday is slot 0 before
        // rotation.
        List<WorkDay> normalizedWeek = Arrays.asList(new WorkDay[7]);
        for (int i = 0; i < week.size(); i++) {
            if (week.get(i) != null && week.get(i).getDayOfWeek() != null) {
                normalizedWeek.set(week.get(i).getDayOfWeek().getValue() - 1, week.get(i));
            }
        }

        // Days missing from the schedule get an empty entry
        for (int i = 0; i < normalizedWeek.size(); i++) {
            if (normalizedWeek.get(i) == null) {
                normalizedWeek.set(i, new WorkDay(b.f(i + 1)));
            }
        }
        // Rotates so the week begins on the locale's configured first day.
        Collections.rotate(normalizedWeek, DisplayUtils2.getWeekStartShift());
        return normalizedWeek;

    }
}
