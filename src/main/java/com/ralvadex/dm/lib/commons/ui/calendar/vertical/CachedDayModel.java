/*
 * Wraps another CalendarModel and remembers its item count and its item at each position, while
 * lookups by date or month always go straight to the delegate. scrollToDate and setSelectedDate,
 * which change the delegate's span, forward the call first and then empty both caches, so later
 * reads rebuild from the new layout.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

import org.threeten.bp.LocalDate;

/**
 * Caching delegate for a CalendarModel.
 */
public class CachedDayModel implements CalendarModel {

  private final CalendarModel delegate;
  private final androidx.collection.SparseArrayCompat<Item> cache = new androidx.collection.SparseArrayCompat<>();
  /**
   * Null means the count has not been read since the last clear.
   */
  private Integer cachedCount;

  public CachedDayModel(CalendarModel delegate) {
    this.delegate = delegate;
  }

  private void clearCache() {
    cache.clear();
    cachedCount = null;
  }

  @Override
  public int getPositionFor(int month, int year) {
    return delegate.getPositionFor(month, year);
  }

  @Override
  public int getIndexOf(LocalDate date) {
    return delegate.getIndexOf(date);
  }

  @Override
  public void scrollToDate(LocalDate newDate) {
    delegate.scrollToDate(newDate);
    clearCache();
  }

  @Override
  public void setSelectedDate(LocalDate newDate) {
    delegate.setSelectedDate(newDate);
    clearCache();
  }

  @Override
  public int getItemCount() {
    if (cachedCount != null) {
      return cachedCount;
    } else {
      cachedCount = delegate.getItemCount();
    }
    return cachedCount;
  }

  @Override
  public Item getItem(int position) {
    Item cached = cache.get(position);
    // A null item from the delegate is stored but reads back as a miss, so positions that yield
    // null are asked of the delegate again on every call.
    if(cached != null) {
      return cached;
    }
    Item item = delegate.getItem(position);
    cache.put(position, item);
    return item;
  }

  @Override
  public LocalDate getDateAt(int position) {
    // Passes this wrapper, not the delegate, so any item or count reads the lookup makes go
    // through the caches.
    return DayLookup.getDateAt(this, position);
  }
}
