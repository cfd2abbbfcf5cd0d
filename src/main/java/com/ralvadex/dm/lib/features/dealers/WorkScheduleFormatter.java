/*
 * Turns a weekly schedule into a status line with one of four results: open with time until
 * closing, closed with time until opening, round the clock, or closed with the next opening day
 * and time. The current moment is first moved to the dealer's fixed UTC offset. Days are then
 * keyed by ISO day number, from 1 for Monday to 7 for Sunday. The file also holds day-name
 * capitalizers, simple WorkDay predicates, and normalizeWeek, which expands a partial schedule
 * into seven entries ordered by the week start.
 */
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

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.Period;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.Temporal;

public class WorkScheduleFormatter {

    /**
     * The dealer's UTC difference becomes the gmt argument. It is unboxed for ZoneOffset.ofHours,
     * so a null value fails there.
     */
    public static SpannableString formatWorkHours(
            ZonedDateTime nowDate,
            Resources res,
            DateTextFormatter formatter,
            Dealer dealer
    ) {
        return formatWeekHours(
                nowDate,
                res,
                formatter,
                dealer.getWorkDays(),
                dealer.getUtcDiff()
        );
    }

    public static SpannableString formatWeekHours(
            ZonedDateTime nowDate,
            Resources res,
            DateTextFormatter formatter,
            List<WorkDay> day,
            Integer gmt) {
        // Moves now into the dealer's offset so the weekday and date are the dealer's. For
        // example, 23:30 UTC on Monday with gmt 3 becomes Tuesday 02:30.
        ZonedDateTime nowUTC = nowDate.withZoneSameInstant(ZoneId.ofOffset("UTC", ZoneOffset.ofHours(gmt)));
        OffsetDateTime time = nowUTC.toOffsetDateTime();

        // When two entries share a weekday, the later one overwrites the earlier.
        SparseArray<WorkDay> workDays = new SparseArray<>();
        for (WorkDay workDay : day) {
            if (workDay.getDayOfWeek() != null) {
                workDays.put(workDay.getDayOfWeek().getValue(), workDay);
            }
        }

        // With no usable days, the result is a bare closed label. This check also keeps the
        // look-ahead loop below from running forever, since at least one weekday now has an entry.
        if (workDays.size() == 0) {
            return closedSpan(res, null);
        }

        WorkDay todaySchedule = workDays.get(nowUTC.getDayOfWeek().getValue());
        // isAllDay means a 00:00 to 00:00 schedule, which is shown as round the clock with no
        // color span.
        if (todaySchedule != null && isAllDay(todaySchedule)) {
            return new SpannableString(res.getString(StringRes.workAroundTheClock));
        }

        if (todaySchedule != null) {
            // Today's start and end go onto the dealer's local date at the dealer's offset, so the
            // comparisons below are between instants.
            LocalDateTime todayStart = LocalDateTime.of(time.toLocalDate(), todaySchedule.getStartTime());
            LocalDateTime todayEnd = LocalDateTime.of(time.toLocalDate(), todaySchedule.getEndTime());
            OffsetDateTime startUTC = OffsetDateTime.of(todayStart, ZoneOffset.ofHours(gmt));
            OffsetDateTime endUTC = OffsetDateTime.of(todayEnd, ZoneOffset.ofHours(gmt));

            // The exact start and end moments count as open. With hours 09:00 to 18:00, 07:30
            // gives closed and opens in 1 h 30 min. 12:00 gives open and closes in 6 h 0 min.
            // 19:00 falls through to the next-day search.
            if (time.isBefore(startUTC) || time.isAfter(endUTC)) {
                if (time.isBefore(startUTC)) {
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
        LocalDate nextWorkDay = time.toLocalDate();
        // The search starts from tomorrow and never from today. With only Monday scheduled, a
        // Monday evening check lands on next Monday, seven days ahead.
        do {
            nextWorkDay = nextWorkDay.plusDays(1L);
        } while (workDays.get(nextWorkDay.getDayOfWeek().getValue()) == null);


        LocalDateTime nextDayStart = LocalDateTime.of(nextWorkDay, workDays.get(nextWorkDay.getDayOfWeek().getValue()).getStartTime());
        // The opening moment is shown in the device's default zone, so the printed time is local
        // to the viewer, not the dealer.
        ZonedDateTime nextWorkDayStart = OffsetDateTime.of(nextDayStart, ZoneOffset.ofHours(gmt)).atZoneSameInstant(ZoneId.systemDefault());
        // A gap of exactly one day gives the opens-tomorrow text. Any larger gap names the weekday
        // instead.
        if (Period.between(time.toLocalDate(), nextWorkDay).getDays() == 1) {
            return closedSpan(res, res.getString(StringRes.opensTomorrowAt, formatter.formatTime(nextWorkDayStart)));
        } else {
            return closedSpan(
                    res,
                    res.getString(
                            StringRes.opensOnDayAt,
                            nextWorkDay.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault()),
                            formatter.formatTime(nextWorkDayStart))
            );
        }
    }


    /**
     * Only the closed label is colored. Any extra text follows in parentheses without color, for
     * example "Closed (opens in 2 h 5 min)".
     */
    private static SpannableString closedSpan(Resources res, String additionalText) {
        String closed = res.getString(StringRes.statusClosed);
        int color = res.getColor(ColorIds.statusClosed);
        String finalStr = closed;
        if (DisplayUtils2.isNotEmpty(additionalText)) {
            finalStr += " (" + additionalText + ")";
        }
        SpannableString spannable = new SpannableString(finalStr);
        spannable.setSpan(
                new ForegroundColorSpan(color),
                0,
                closed.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );
        return spannable;
    }

    private static String formatDuration(Resources res, Temporal start, Temporal end) {
        // Picks the largest unit: days plus leftover hours, then hours plus leftover minutes, then
        // minutes alone. Each value is truncated, so 1 h 30 min 40 s prints 1 and 30 (90 % 60). A
        // gap under one minute prints 0 minutes.
        if (Duration.between(start, end).toDays() >= 1) {
            return String.format(
                    Locale.getDefault(),
                    "%d %s %d %s",
                    Duration.between(start, end).toDays(),
                    res.getString(StringRes.unitDays),
                    Duration.between(start, end).toHours() % 24,
                    res.getString(StringRes.unitHours)
            );
        } else if (Duration.between(start, end).toHours() >= 1) {
            return String.format(
                    Locale.getDefault(),
                    "%d %s %d %s",
                    Duration.between(start, end).toHours(),
                    res.getString(StringRes.unitHours),
                    Duration.between(start, end).toMinutes() % 60,
                    res.getString(StringRes.unitMinutes)
            );
        } else {
            return String.format(
                    Locale.getDefault(),
                    "%d %s",
                    Duration.between(start, end).toMinutes(),
                    res.getString(StringRes.unitMinutes)
            );
        }
    }

    public static String formatFullDayName(DayOfWeek date) {
        String fulldayNameValue = date.getDisplayName(TextStyle.FULL, Locale.getDefault());
        // Uppercases only the first character with the default locale and leaves the rest as the
        // locale returned it.
        String shortUpper = fulldayNameValue.substring(0, 1).toUpperCase();
        String longerLower = fulldayNameValue.substring(1);
        return shortUpper + longerLower;
    }

    public static String formatShortDayName(DayOfWeek date) {
        String shortdayNameValue = date.getDisplayName(TextStyle.SHORT, Locale.getDefault());
        String shortUpper = shortdayNameValue.substring(0, 1).toUpperCase();
        String longerLower = shortdayNameValue.substring(1);
        return shortUpper + longerLower;
    }

    /**
     * Unlike closedSpan, the open label gets no color span.
     */
    private static SpannableString openSpan(Resources res, String additionalText) {
        String open = res.getString(StringRes.statusOpen);
        String finalStr = open;
        if (DisplayUtils2.isNotEmpty(additionalText)) {
            finalStr += " (" + additionalText + ")";
        }
        SpannableString text = new SpannableString(finalStr);
        return text;
    }

    /**
     * True only when both times are null. A day with just one of them set is not treated as having
     * no hours.
     */
    public static boolean hasNoHours(WorkDay workDay) {
        return workDay.getStartTime() == null && workDay.getEndTime() == null;
    }

    /**
     * Uses the device clock and zone, not the dealer's offset, so near midnight it can disagree
     * with formatWeekHours.
     */
    public static boolean isToday(DayOfWeek dayOfWeek) {
        return LocalDate.now().getDayOfWeek() == dayOfWeek;
    }

    /**
     * True only when both start and end are exactly 00:00. Other equal times, such as 09:00 to
     * 09:00, return false.
     */
    public static boolean isAllDay(WorkDay workDay) {
        return workDay.getStartTime().getHour() == workDay.getEndTime().getHour() &&
                workDay.getStartTime().getMinute() == workDay.getEndTime().getMinute() &&
                workDay.getStartTime().getHour() == 0 &&
                workDay.getStartTime().getMinute() == 0;
    }

    public static List<WorkDay> normalizeWeek(List<WorkDay> week) {
        // A null list or one with more than seven entries is returned untouched. Otherwise the
        // caller's list is sorted in place.
        if (week == null || week.size() > 7) return week;
        Collections.sort(week,
                (o1, o2) -> Integer.compare(o1.getDayOfWeek().getValue(), o2.getDayOfWeek().getValue())
        );
        // A fixed-size list of seven nulls: set works on it but add would throw. Slot index is the
        // ISO day value minus one.
        List<WorkDay> normalizedWeek = Arrays.asList(new WorkDay[7]);
        for (int i = 0; i < week.size(); i++) {
            if (week.get(i) != null && week.get(i).getDayOfWeek() != null) {
                // Null entries and entries without a weekday are dropped. When a weekday repeats,
                // the later entry wins.
                normalizedWeek.set(week.get(i).getDayOfWeek().getValue() - 1, week.get(i));
            }
        }

        // Days missing from the schedule get an empty entry
        for (int i = 0; i < normalizedWeek.size(); i++) {
            if (normalizedWeek.get(i) == null) {
                normalizedWeek.set(i, new WorkDay(DayOfWeek.of(i + 1)));
            }
        }
        // Each element moves forward by the shift, wrapping around. A shift of 1 moves Sunday from
        // index 6 to index 0, so the week starts on Sunday.
        Collections.rotate(normalizedWeek, DisplayUtils2.getWeekStartShift());
        return normalizedWeek;

    }
}
