package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

import com.ralvadex.dm.lib.commons.ui.calendar.CalendarUtils;

import org.threeten.bp.e_2;
import org.threeten.bp.temporal.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Flat list of items: each period is a header followed by its day items.
 */
public class MonthList implements CalendarModel {
  private List<WeekInfo> months;
  private e_2 startDate;
  private e_2 endDate;
  private Locale locale;

  MonthList(e_2 firstDay, e_2 lastDay, Locale locale) {
    this.startDate = firstDay;
    this.endDate = lastDay;
    this.locale = locale;
    this.months = buildMonths(locale);
  }

  private List<WeekInfo> buildMonths(Locale locale) {
    // When both dates lie in one week the list holds a single entry covering exactly the start to
    // end.
    if (CalendarUtils.isSameWeek(startDate, endDate)) {
      return Collections.singletonList(new WeekInfo(startDate, endDate, locale));
    }
    e_2 startDay = this.startDate;
    e_2 endWeekDay = startDay.p(g_2.a());
    List<WeekInfo> infoList = new ArrayList<>();
    do {
      infoList.add(new WeekInfo(startDay, endWeekDay, locale));
      // Moves to the first day of the next period, and the last entry is capped at endDate.
      startDay = startDay.z0(1).H0(1);

      if(CalendarUtils.isSameWeek(startDay, this.endDate)) {
        endWeekDay = this.endDate;
      } else {
        endWeekDay = startDay.p(g_2.a());
      }
    } while (!startDay.E(endDate));
    return infoList;
  }

  @Override public int getPositionFor(int month, int year) {
    int position = 0;
    for (WeekInfo info : months) {
      if (info.firstMonthStart.d0() == year && info.firstMonthStart.f0() == month) {
        return position;
      }
      // Example: with periods of 5 and 6 rows, the second header sits at position 6.
      position += info.getWeekCount() + 1; //extra one is a header
    }
    return -1;
  }

  @Override public int getIndexOf(e_2 date) {
    int lastIndex = 0;
    for (WeekInfo info : months) {
      int index = info.indexOf(date);
      if (index == -1) {
        lastIndex += info.getWeekCount() + 1; //extra one is a header
      } else {
        // Example: the date at index 2 in the second of those periods maps to 1 + 6 + 2 = 9.
        return 1 + lastIndex + index; //extra one is a header
      }
    }
    return -1;
  }

  @Override
  public void scrollToDate(e_2 newDate) {
    // Null falls back to a date relative to today rather than leaving the old start.
    this.startDate = newDate == null ? e_2.o0().m0(1) : newDate;
    this.months = buildMonths(this.locale);
  }

  @Override
  public void setSelectedDate(e_2 newDate) {
    this.endDate = newDate == null ? e_2.o0().B0(1) : newDate;
    this.months = buildMonths(this.locale);
  }

  @Override public int getItemCount() {
    int count = 0;
    for (WeekInfo info : months) {
      count += info.getWeekCount() + 1;
    }
    return count;
  }

  @Override public Item getItem(int position) {
    if (position < 0 || position >= getItemCount()) {
      return null;
    }
    int index = 0;
    for (WeekInfo week : months) {
      // Positions index to index + weekCount belong to this period, and offset 0 is its header.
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
  public e_2 getDateAt(int position) {
    return DayLookup.getDateAt(this, position);
  }
}
