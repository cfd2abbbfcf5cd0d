/*
 * Shifts week days by a number of days and converts the SDK's WeekDay to threeten DayOfWeek.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.WeekDay;

import org.threeten.bp.DayOfWeek;

public class WeekDays {

  /**
   * offset % 7 lies in -6..6, and adding 7 keeps the sum non-negative before the final modulo. For
   * example, ordinal 1 with offset -10 becomes offset -3, then (1 - 3 + 7) % 7 = 5. The result
   * follows WeekDay's declaration order.
   */
  public static WeekDay shiftWeekDay(WeekDay weekDay, int offset) {
    offset %= 7;
    int index = (weekDay.ordinal() + offset + 7) % 7;
    return WeekDay.values()[index];
  }

  /** The same shift for a threeten day, given back as the SDK's WeekDay. */
  public static WeekDay shiftWeekDay(DayOfWeek dayOfWeek, int offset) {
    return WeekdayUtils.toSdkDayOfWeek(dayOfWeek.plus(offset));
  }

  /**
   * Returns null for any constant without a case, and a null day throws at the switch.
   */
  public static DayOfWeek toThreeTenDayOfWeek(WeekDay weekDay) {
    switch (weekDay) {
      case SUNDAY:
        return DayOfWeek.SUNDAY;
      case MONDAY:
        return DayOfWeek.MONDAY;
      case TUESDAY:
        return DayOfWeek.TUESDAY;
      case WEDNESDAY:
        return DayOfWeek.WEDNESDAY;
      case THURSDAY:
        return DayOfWeek.THURSDAY;
      case FRIDAY:
        return DayOfWeek.FRIDAY;
      case SATURDAY:
        return DayOfWeek.SATURDAY;
      default:
        return null;
    }
  }
}
