/*
 * Feeds the horizontal picker's RecyclerView with one HorizontalDayView per month row, taking the
 * row count and each row's first and last day from DayRangeState. Each bound view gets its row
 * range and the state's selected day. The adapter also acts as the click listener for every view
 * it creates and forwards picked days to the OnDatePickedListener.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.horizontal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDayAdapter extends RecyclerView.Adapter<HorizontalDayAdapter.DayViewHolder>
    implements HorizontalDayView.OnDayClickListener {

  private final HorizontalDayPickerView.OnDatePickedListener dateListener;
  private final Context context;
  private final HorizontalDayView.Style style;
  private final DayRangeState rangeState;

  HorizontalDayAdapter(Context context, HorizontalDayView.Style style, DayRangeState rangeState,
      HorizontalDayPickerView.OnDatePickedListener datePickedListener) {
    this.style = style;
    this.context = context;
    this.rangeState = rangeState;
    this.dateListener = datePickedListener;
  }

  @Override public int getItemCount() {
    return rangeState.getItemCount();
  }

  /**
   * Only non-null days reach the date listener, but the view's selection is set in both cases, so
   * a null day clears that view's highlight.
   */
  @Override public void onDayClick(HorizontalDayView dayView, org.threeten.bp.LocalDate day) {
    if (day != null) {
      dateListener.onDatePicked(day);
    }
    dayView.setSelectedDate(day);
    dayView.invalidate();
  }

  public RowRange getDateRange(int position) {
    return this.rangeState.getRowRange(position);
  }

  @Override
  public void onBindViewHolder(DayViewHolder holder, int position) {
    // This is never null here, because RecyclerView binds only positions below getItemCount, and
    // that is the same count getRowRange checks.
    final RowRange range = getDateRange(position);
    holder.dayView.setRange(range.start, range.end);
    holder.dayView.setSelectedDate(rangeState.getSelectedDate());
    holder.dayView.requestLayout();
    holder.dayView.invalidate();
  }

  @Override
  public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final HorizontalDayView view = new HorizontalDayView(context, style);
    return new DayViewHolder(view, this);
  }

  /**
   * The id is the row position itself, so a month row keeps the same id as long as the range does
   * not change.
   */
  @Override public long getItemId(int position) {
    return position;
  }

  static class DayViewHolder extends RecyclerView.ViewHolder {

    final HorizontalDayView dayView;

    DayViewHolder(View itemView, HorizontalDayView.OnDayClickListener listener) {
      super(itemView);
      this.dayView = (HorizontalDayView) itemView;
      // Each day view fills its holder's slot and is made clickable, so the shared listener
      // receives its taps.
      this.dayView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
      this.dayView.setClickable(true);
      this.dayView.setOnDayClickListener(listener);
    }
  }
}
