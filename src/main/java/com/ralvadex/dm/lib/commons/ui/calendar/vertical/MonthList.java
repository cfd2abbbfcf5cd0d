/*
 * Lays out a date span as a flat list for the vertical picker. Each calendar month becomes a
 * WeekInfo and contributes one header position followed by getWeekCount() day positions. getItem,
 * getItemCount and getIndexOf all walk the months in order with the same header-plus-count
 * arithmetic, so they have to change together. Changing either end of the span rebuilds the month
 * list.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

import com.ralvadex.dm.lib.commons.ui.calendar.CalendarDateUtils;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.TemporalAdjusters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MonthList implements CalendarModel {
  private List<WeekInfo> months;
  private LocalDate startDate;
  private LocalDate endDate;
  private Locale locale;

  MonthList(LocalDate firstDay, LocalDate lastDay, Locale locale) {
    this.startDate = firstDay;
    this.endDate = lastDay;
    this.locale = locale;
    this.months = buildMonths(locale);
  }

  /**
   * A span from the 20th of January to the 10th of March gives three entries: 20–31 January, all
   * of February, and 1–10 March. If endDate falls in an earlier month than startDate, only the
   * first entry is made, because the loop body runs once before its test.
   */
  private List<WeekInfo> buildMonths(Locale locale) {
    if (CalendarDateUtils.isSameMonth(startDate, endDate)) {
      return Collections.singletonList(new WeekInfo(startDate, endDate, locale));
    }
    LocalDate startDay = this.startDate;
    LocalDate endWeekDay = startDay.with(TemporalAdjusters.lastDayOfMonth());
    List<WeekInfo> infoList = new ArrayList<>();
    do {
      infoList.add(new WeekInfo(startDay, endWeekDay, locale));
      startDay = startDay.plusMonths(1).withDayOfMonth(1);

      if(CalendarDateUtils.isSameMonth(startDay, this.endDate)) {
        endWeekDay = this.endDate;
      } else {
        endWeekDay = startDay.with(TemporalAdjusters.lastDayOfMonth());
      }
    } while (!startDay.isAfter(endDate));
    return infoList;
  }

  @Override public int getPositionFor(int month, int year) {
    int position = 0;
    for (WeekInfo info : months) {
      if (info.firstMonthStart.getMonthValue() == year && info.firstMonthStart.getYear() == month) {
        return position;
      }
      // Skips past this month's header and entries, so a match returns the position of the month's
      // header; if no month matches, the result is -1.
      position += info.getWeekCount() + 1; //extra one is a header
    }
    return -1;
  }

  /**
   * Returns the list position of date. With a first month of 30 entries, index 4 of the second
   * month maps to 1 + 31 + 4 = 36, where the leading 1 skips the second month's header. The result
   * is -1 when no month contains the date.
   */
  @Override public int getIndexOf(LocalDate date) {
    int lastIndex = 0;
    for (WeekInfo info : months) {
      int index = info.indexOf(date);
      if (index == -1) {
        lastIndex += info.getWeekCount() + 1; //extra one is a header
      } else {
        return 1 + lastIndex + index; //extra one is a header
      }
    }
    return -1;
  }

  @Override
  public void scrollToDate(LocalDate newDate) {
    // Replaces the first day of the span, using one year before today on null, and rebuilds the
    // months, so positions from before the call no longer apply.
    this.startDate = newDate == null ? LocalDate.now().minusYears(1) : newDate;
    this.months = buildMonths(this.locale);
  }

  @Override
  public void setSelectedDate(LocalDate newDate) {
    // Replaces the last day of the span, using one year after today on null, and rebuilds the
    // months.
    this.endDate = newDate == null ? LocalDate.now().plusYears(1) : newDate;
    this.months = buildMonths(this.locale);
  }

  /**
   * Recomputed on every call by adding up each month's header and entries.
   */
  @Override public int getItemCount() {
    int count = 0;
    for (WeekInfo info : months) {
      count += info.getWeekCount() + 1;
    }
    return count;
  }

  /**
   * With two months of 30 and 31 entries, positions 0–30 belong to the first month (0 is its
   * header) and 31–62 to the second. So getItem(31) is the second month's header and getItem(32)
   * is its entry 0.
   */
  @Override public Item getItem(int position) {
    if (position < 0 || position >= getItemCount()) {
      return null;
    }
    int index = 0;
    for (WeekInfo week : months) {
      if (position <= week.getWeekCount() + index) {
        int day = position - index;
        if (day == 0) {
          return new EmptyItem(week);
        } else {
          return new DayItem(week, day - 1);
        }
      } else {
        index += week.getWeekCount() + 1;
      }
    }
    return null;
  }

  @Override
  public LocalDate getDateAt(int position) {
    return DayLookup.getDateAt(this, position);
  }
}
