package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.WeekDay;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.temporal.WeekFields;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Conversions between the backend's WeekDay and ThreeTen's DayOfWeek, and the week in a locale's
 * order.
 */
public class WeekdayUtils {

  public static WeekDay toSdkDayOfWeek(DayOfWeek dayOfWeek) {
    return WeekDay.valueOf(dayOfWeek.name());
  }

  public static DayOfWeek toDayOfWeek(WeekDay weekDay) {
    return DayOfWeek.valueOf(weekDay.name());
  }

  /**
   * The seven days, starting with the locale's first day of the week (Monday in most of Europe,
   * Sunday in the US).
   */
  public static List<DayOfWeek> weekdaysForLocale(Locale locale) {
    DayOfWeek first = WeekFields.of(locale).getFirstDayOfWeek();
    List<DayOfWeek> days = new ArrayList<>(7);
    for (int i = 0; i < 7; i++) {
      days.add(first.plus(i));
    }
    return days;
  }
}
