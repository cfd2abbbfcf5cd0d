/*
 * Keeps the horizontal day picker's bounds as a minimum and maximum date, plus an optional
 * selected day, and maps them to one row per calendar month. The setters for either bound or for
 * the PickerMode all run refresh. refresh clamps the bounds to the mode relative to today, tells
 * the RangeCallback that the range changed, and then drops a selection that now falls outside. The
 * adapter reads getItemCount and getRowRange to lay out its rows.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.horizontal;

import timber.log.Timber;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.TemporalAdjusters;

public class DayRangeState {

  /**
   * Gets onRangeChanged after each refresh. It then gets onSelectionChanged with null if the
   * selection was dropped, or with the stored value when setSelectedDate asks for notification.
   */
  interface RangeCallback {
    void onRangeChanged();

    void onSelectionChanged(LocalDate day);
  }

  private final RangeCallback callback;
  private LocalDate maxDate;
  private LocalDate minDate;
  private LocalDate selectedDate;
  private PickerMode mode = PickerMode.FullRange;

  /**
   * The starting range runs from the first day of the month five years before startDate to the
   * last day of the month five years after it. mode starts as FullRange but is not applied here,
   * so no clamping happens until a setter runs.
   */
  DayRangeState(LocalDate startDate, RangeCallback callback) {
    this.minDate = computeStartDate(startDate);
    this.maxDate = computeEndDate(startDate);
    this.callback = callback;
  }

  /**
   * refresh uses this for the maximum. Past caps it at today. Future keeps it if it is today or
   * later, and otherwise moves it to the end of the month five years ahead. FullRange leaves it as
   * it is.
   */
  private LocalDate resolveStartDate(LocalDate date, PickerMode mode) {
    final LocalDate today = LocalDate.now();
    switch (mode) {
      case Past:
        return today;
      case Future:
        if (date.isAfter(today) || date.isEqual(today)) {
          return date;
        } else {
          return computeEndDate(today);
        }
      case FullRange:
        return date;

      default:
        Timber.w("Unknown mode=%s; return today date", mode.toString());
    }
    return today;
  }

  /**
   * Counts the calendar months from startDate's month to endDate's month, both included, by
   * recursing one month at a time; mid-March to early June gives 4. endDate's month must not be
   * earlier than startDate's, since the recursion only stops when month and year match.
   */
  private int daysBetween(LocalDate startDate, LocalDate endDate) {
    if (startDate.getMonthValue() == endDate.getMonthValue() && startDate.getYear() == endDate.getYear()) {
      return 1;
    }
    return 1 + daysBetween(startDate.plusMonths(1), endDate);
  }

  /**
   * refresh uses this for the minimum. Past keeps it if it is today or earlier, and otherwise
   * moves it to the first of the month five years back. Future raises it to today. FullRange
   * leaves it as it is.
   */
  private LocalDate resolveEndDate(LocalDate date, PickerMode mode) {
    final LocalDate today = LocalDate.now();
    switch (mode) {
      case Past:
        if (date.isBefore(today) || date.isEqual(today)) {
          return date;
        } else {
          return computeStartDate(today);
        }
      case Future:
        return today;
      case FullRange:
        return date;
      default:
        Timber.w("Unknown mode=%s; return today date", mode.toString());
    }
    return today;
  }

  private LocalDate computeEndDate(LocalDate today) {
    return today.plusYears(5).with(TemporalAdjusters.lastDayOfMonth());
  }

  private LocalDate computeStartDate(LocalDate today) {
    return today.minusYears(5).withDayOfMonth(1);
  }

  /**
   * Inclusive at both ends.
   */
  private boolean isInRange(LocalDate date) {
    return !date.isBefore(this.minDate) && !date.isAfter(this.maxDate);
  }

  /**
   * The bounds are clamped before onRangeChanged so the listener sees the new range, and the
   * selection check that follows tests against the clamped bounds.
   */
  private void refresh() {
    this.minDate = resolveEndDate(this.minDate, this.mode);
    this.maxDate = resolveStartDate(this.maxDate, this.mode);
    callback.onRangeChanged();
    // Selection is cleared, with a null notification, when isInRange is false for it.
    if (selectedDate != null && !isInRange(selectedDate)) {
      this.selectedDate = null;
      callback.onSelectionChanged(null);
    }
  }

  void setMode(PickerMode mode) {
    this.mode = mode;
    refresh();
  }

  /**
   * Each row is a month: the first starts at minDate, the last ends at maxDate, and rows between
   * them cover whole months. A minimum on the 15th of March and a maximum on the 10th of June give
   * 4 rows: 15–31 March, April, May and 1–10 June. With a single row the first branch wins, so
   * that row ends on the month's last day rather than at maxDate. Positions out of range give
   * null.
   */
  RowRange getRowRange(int position) {
    final int count = getItemCount();
    if (position < 0 || position >= count) {
      return null;
    } else if (position == 0) {
      return new RowRange(minDate, minDate.with(TemporalAdjusters.lastDayOfMonth()));
    } else if (position == count - 1) {
      return new RowRange(maxDate.withDayOfMonth(1), maxDate);
    } else {
      // Months are added to minDate before moving to day 1, so each middle row lands in the right
      // month even when minDate's day does not exist in that month.
      LocalDate s = minDate.plusMonths(position).withDayOfMonth(1);
      return new RowRange(s, s.with(TemporalAdjusters.lastDayOfMonth()));
    }
  }

  public LocalDate getMaxDate() {
    return maxDate;
  }

  public PickerMode getMode() {
    return mode;
  }

  LocalDate getSelectedDate() {
    return selectedDate;
  }

  public LocalDate getMinDate() {
    return minDate;
  }

  int getItemCount() {
    return daysBetween(minDate, maxDate);
  }

  void setMaxDate(LocalDate targetMaxDate) {
    this.maxDate = targetMaxDate;
    refresh();
  }

  void setSelectedDate(LocalDate selectedDate, boolean notify) {
    // A date for which isInRange is false is stored as null. notify decides whether the callback
    // sees the result.
    this.selectedDate = isInRange(selectedDate) ? selectedDate : null;
    if(notify) {
      callback.onSelectionChanged(this.selectedDate);
    }
  }

  void setMinDate(LocalDate targetMinDate) {
    this.minDate = targetMinDate;
    refresh();
  }
}
