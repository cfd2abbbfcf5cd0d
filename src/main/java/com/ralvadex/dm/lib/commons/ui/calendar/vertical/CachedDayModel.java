package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

import org.threeten.bp.e_2;

/**
 * Caching delegate for a CalendarModel.
 */
public class CachedDayModel implements CalendarModel {

  private final CalendarModel delegate;
  private final d.e.h_2<Item> cache = new d.e.h_2<>();
  private Integer cachedCount;

  public CachedDayModel(CalendarModel delegate) {
    this.delegate = delegate;
  }

  private void clearCache() {
    cache.d();
    cachedCount = null;
  }

  @Override
  public int getPositionFor(int month, int year) {
    return delegate.getPositionFor(month, year);
  }

  @Override
  public int getIndexOf(e_2 date) {
    return delegate.getIndexOf(date);
  }

  @Override
  public void scrollToDate(e_2 newDate) {
    delegate.scrollToDate(newDate);
    clearCache();
  }

  @Override
  public void setSelectedDate(e_2 newDate) {
    delegate.setSelectedDate(newDate);
    clearCache();
  }

  @Override
  public int getItemCount() {
    // Count is computed once per model state and reset to null by clearCache.
    if (cachedCount != null) {
      return cachedCount;
    } else {
      cachedCount = delegate.getItemCount();
    }
    return cachedCount;
  }

  @Override
  public Item getItem(int position) {
    // A null from the delegate is not cached and is fetched again each time.
    Item cached = cache.h(position);
    if(cached != null) {
      return cached;
    }
    Item item = delegate.getItem(position);
    cache.k(position, item);
    return item;
  }

  @Override
  public e_2 getDateAt(int position) {
    return DayLookup.getDateAt(this, position);
  }
}
