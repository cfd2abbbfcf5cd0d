/*
 * Describes a month calendar as a list of items addressed by position, plus the date math that
 * lays a month out on a week grid. For the locale's first day of week, WeekInfo computes a grid
 * that starts on the week containing the first of firstDay's month and ends on the week containing
 * the last of lastDay's month. DayItem asks WeekInfo for the date at a grid offset and caches the
 * flags a renderer needs, while EmptyItem carries only a date. Implementors map positions to items
 * and dates and accept selection and scrolling calls.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

import com.ralvadex.dm.lib.commons.ui.calendar.CalendarDateUtils;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.TemporalAdjusters;
import org.threeten.bp.temporal.WeekFields;

import java.util.Locale;

public interface CalendarModel {
	interface Item {}

	class DayItem implements Item {
		final LocalDate date;
		final boolean isEnabled;
		final boolean isVisible;
		final boolean inFirstWeek;
		final boolean isFirstWeekDay;

		/**
		 * dow is an offset in days from gridStart, not a weekday; an offset outside the grid gives
		 * a null date, and the null checks keep isAfterStart and isOutOfRange from receiving null.
		 */
		DayItem(WeekInfo weekInfo, int dow) {
			date = weekInfo.getDay(dow);
			isVisible = date != null && weekInfo.isAfterStart(date);
			// isEnabled is true when the date lies between minDate and maxDate, inclusive at both
			// ends.
			isEnabled = date != null && weekInfo.isOutOfRange(date);
			inFirstWeek = weekInfo.isInFirstWeek(date);
			weekInfo.isInLastWeek(date);
			isFirstWeekDay = weekInfo.isFirstWeekDay(date);
			weekInfo.isLastWeekDay(date);
		}

		@Override
		public String toString() {
			return "DayItem{" +
					"date=" + date +
					", isEnabled=" + isEnabled +
					", isVisible=" + isVisible +
					", inFirstWeek=" + inFirstWeek +
					", isFirstWeekDay=" + isFirstWeekDay +
					'}';
		}
	}

	class EmptyItem implements Item {
		final LocalDate date;

		EmptyItem(WeekInfo weekInfo) {
			this(weekInfo.firstMonthStart);
		}

		EmptyItem(LocalDate date) {
			this.date = date;
		}
	}

	class WeekInfo {
		final DayOfWeek lastDayOfWeek;
		final DayOfWeek firstDayOfWeek;
		final LocalDate gridStart;
		final LocalDate gridEnd;
		final int weekCount;
		final LocalDate firstMonthStart;
		final LocalDate minDate;
		final LocalDate maxDate;

		/**
		 * Example: a 30-day month starts on a Wednesday and weeks start on Monday. gridStart is
		 * the Monday two days before the 1st and gridEnd is the Sunday three days after the 30th.
		 * weekCount therefore counts days, not weeks: 2 + 30 + 3 = 35.
		 */
		WeekInfo(LocalDate firstDay, LocalDate lastDay, Locale locale) {
			firstMonthStart = firstDay.withDayOfMonth(1);
			minDate = firstDay;
			maxDate = lastDay;
			WeekFields weekFields = WeekFields.of(locale);
			gridStart = firstDay.withDayOfMonth(1)
					.with(TemporalAdjusters.previousOrSame(weekFields.getFirstDayOfWeek()));
			gridEnd = lastDay
					.with(TemporalAdjusters.lastDayOfMonth())
					.with(TemporalAdjusters.nextOrSame(weekFields.getFirstDayOfWeek().plus(6L)));
			weekCount = (int) gridStart.until(gridEnd, ChronoUnit.DAYS) + 1;
			firstDayOfWeek = weekFields.getFirstDayOfWeek();
			lastDayOfWeek = firstDayOfWeek.plus(6L);
		}

		LocalDate getDay(int dow) {
			if (dow >= 0 && dow < weekCount) {
				return gridStart.plusDays(dow);
			}
			return null;
		}

		int getWeekCount() {
			return weekCount;
		}

		boolean isInFirstWeek(LocalDate day) {
			return day != null && Math.abs(gridStart.until(day, ChronoUnit.DAYS)) < 7;
		}

		boolean isInLastWeek(LocalDate day) {
			return day != null && Math.abs(day.until(gridEnd, ChronoUnit.DAYS)) < 7;
		}

		int indexOf(LocalDate day) {
			if (CalendarDateUtils.isSameMonth(firstMonthStart, day)) {
				return (int) gridStart.until(day, ChronoUnit.DAYS);
			}
			return -1;
		}

		boolean isOutOfRange(LocalDate date) {
			return !date.isBefore(minDate) && !date.isAfter(maxDate);
		}

		boolean isFirstWeekDay(LocalDate day) {
			return day != null && day.getDayOfWeek() == firstDayOfWeek;
		}

		boolean isLastWeekDay(LocalDate day) {
			return day != null && day.getDayOfWeek() == lastDayOfWeek;
		}

		boolean isAfterStart(LocalDate day) {
			return CalendarDateUtils.isSameMonth(day, firstMonthStart);
		}
	}

	int getItemCount();

	Item getItem(int position);

	void scrollToDate(LocalDate date);

	LocalDate getDateAt(int position);

	int getPositionFor(int dow, int row);

	int getIndexOf(LocalDate date);

	void setSelectedDate(LocalDate date);
}
