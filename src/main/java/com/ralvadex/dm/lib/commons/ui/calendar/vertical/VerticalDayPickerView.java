/*
 * Shows a vertically scrolling calendar as a seven-column grid, where each month header spans a
 * full row and each day takes one column. It is backed by a cached MonthList running from six
 * months before today to six months after. A tapped day goes through the adapter's listener to
 * selectDate, which hands the date to SelectionManager. The manager reports changes back through
 * onChanged, which rebinds the affected cells and turns the selected positions into a DatePeriod
 * for the range listener. The selection is held as list positions, which dayModel maps back to
 * dates.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ralvadex.dm.lib.commons.ui.calendar.CalendarDateUtils;
import com.ralvadex.dm.lib.utils.dates.DatePeriod;

import org.threeten.bp.LocalDate;

import java.util.Locale;

/**
 * Vertical day picker widget that lets users select a single day or a range of days.
 */
public class VerticalDayPickerView extends RecyclerView implements Selector.Listener {

  /**
   * The adapter calls this with the date of a tapped day cell; it passes only non-null dates.
   */
  interface DaySelectedListener {
    void onDaySelected(LocalDate date);
  }

  public interface DateRangeChangedListener {
    void onDateRangeChanged(DatePeriod range);
  }

  static class MonthHeaderViewHolder extends RecyclerView.ViewHolder {
    final TextView titleText;

    MonthHeaderViewHolder(View itemView) {
      super(itemView);
      this.titleText = (TextView) itemView;
    }
  }

  static class DayCellViewHolder extends RecyclerView.ViewHolder {
    final TextView dayText;

    DayCellViewHolder(View itemView) {
      super(itemView);
      this.dayText = (TextView) itemView;
    }
  }

  /**
   * fromCode maps 1 to Range and any other code to Single.
   */
  public enum SelectionMode {
    Single(0), Range(1);

    final int code;

    SelectionMode(int code) {
      this.code = code;
    }

    public static SelectionMode fromCode(int code) {
      return code == 1 ? SelectionMode.Range : SelectionMode.Single;
    }
  }

  /**
   * Binds the model's items as two view types: 0 for EmptyItem month headers and 1 for day cells.
   * The decorations and the grid's span lookup depend on this numbering.
   */
  static class DayPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final CalendarModel dayModel;
    private final DaySelectedListener listener;
    private final DecorationStyle style;
    private final Bounds selection;
    private final int padding;

    private final int cellSize;

    DayPickerAdapter(
        DecorationStyle style,
        CalendarModel dayModel, Bounds selection,
        DaySelectedListener listener) {
      this.style = style;
      this.dayModel = dayModel;
      this.selection = selection;
      this.listener = listener;
      // Day cells are square, with their side set by style.dividerHeight.
      this.cellSize = style.dividerHeight;
      this.padding = style.dayPadding;
    }

    private RecyclerView.ViewHolder createDayViewHolder(ViewGroup parent) {
      TextView view = new TextView(parent.getContext());
      view.setLayoutParams(new RecyclerView.LayoutParams(cellSize, cellSize));
      view.setGravity(Gravity.CENTER);
      DayCellViewHolder holder = new DayCellViewHolder(view);
      // The click reads the holder's current adapter position, not the one it had when created, so
      // a recycled cell reports the day it shows now.
      holder.itemView.setOnClickListener(v -> onDayClicked(holder, v));
      androidx.core.widget.TextViewCompat.setTextAppearance(view, style.dayTextAppearanceRes);
      view.setTextSize(style.textSizeDp);
      return holder;
    }

    private RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
      TextView view = new TextView(parent.getContext());
      view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
      androidx.core.widget.TextViewCompat.setTextAppearance(view, style.dayTextAppearanceRes);
      view.setPadding(padding, padding, padding, padding);
      return new MonthHeaderViewHolder(view);
    }

    private void onDayClicked(DayCellViewHolder holder, View view) {
      final int position = holder.getAdapterPosition();
      // NO_POSITION means the holder is being removed or its data changed without a new layout, so
      // the tap is ignored.
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      final CalendarModel.DayItem item = getDayItem(position);
      final LocalDate date = item.date;
      if (date != null) {
        listener.onDaySelected(date);
      }
    }

    private void bindDayCell(DayCellViewHolder holder, int position) {
      // The day number is formatted with the device locale, so its digits follow that locale's
      // conventions.
      Locale locale = holder.itemView.getResources().getConfiguration().locale;
      CalendarModel.DayItem item = getDayItem(position);
      LocalDate date = item.date;
      if (date != null) {
        holder.dayText.setText(String.format(locale, "%d", date.getDayOfMonth()));
      } else {
        holder.dayText.setText("");
      }

      // INVISIBLE, unlike GONE, keeps the cell's space, so the grid columns stay aligned when a
      // cell is hidden.
      final int visibility = !item.isVisible ? View.INVISIBLE : View.VISIBLE;
      holder.dayText.setVisibility(visibility);
      holder.dayText.setClickable(item.isEnabled);
      // Disabled cells are also made non-clickable just above. Only the two selection endpoints
      // get their own colour; cells strictly between them use the same colour as other enabled
      // days.
      if(!item.isEnabled) {
        holder.dayText.setTextColor(style.headerColor);
      } else if(position == selection.getFirst() || position == selection.getLast()) {
        holder.dayText.setTextColor(style.disabledColor);
      } else {
        holder.dayText.setTextColor(style.weekdayColor);
      }
    }

    private void bindHeader(MonthHeaderViewHolder holder, int position) {
      CalendarModel.EmptyItem item = getHeaderItem(position);
      holder.titleText.setText(
          CalendarDateUtils.formatCurrentWeek(holder.itemView.getContext(), item.date));
    }

    @Override
    public int getItemCount() {
      return dayModel.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
      // Reads the item through dayModel, so with CachedDayModel repeated calls for the same
      // position reuse one item.
      return !(dayModel.getItem(position) instanceof CalendarModel.EmptyItem) ? 1 : 0;
    }

    CalendarModel.DayItem getDayItem(int position) {
      return (CalendarModel.DayItem) dayModel.getItem(position);
    }

    CalendarModel.EmptyItem getHeaderItem(int position) {
      return (CalendarModel.EmptyItem) dayModel.getItem(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      switch (getItemViewType(position)) {
        case 0:
          bindHeader((MonthHeaderViewHolder) holder, position);
          break;
        case 1:
          bindDayCell((DayCellViewHolder) holder, position);
          break;
        default:
          break;
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch (viewType) {
        case 0:
          return createHeaderViewHolder(parent);
        case 1:
          return createDayViewHolder(parent);
        default:
          // getItemViewType only ever returns 0 or 1.
          throw new IllegalArgumentException("Unknown viewType=" + viewType);
      }
    }
  }

  private GridLayoutManager layoutManager;
  private CalendarModel dayModel;


  protected DayPickerAdapter adapter;

  private SelectionManager selection;

  private DateRangeChangedListener dateRangeListener;

  public VerticalDayPickerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The adapter's day-tap listener lands here; what toggling does to the selection is up to
   * SelectionManager.
   */
  private void selectDate(LocalDate date) {
    selection.toggleDate(date);
    invalidate();
  }

  public void clearSelection() {
    selection.clear();
    invalidate();
  }

  public CalendarModel createDayModel() {
    LocalDate today = LocalDate.now();
    LocalDate startDate = today.minusMonths(6);
    LocalDate endDate = today.plusMonths(6);
    Locale locale = getResources().getConfiguration().locale;
    // With the CachedDayModel wrapper, MonthList does not recompute the count or items on every
    // bind or span lookup until the span changes.
    return new CachedDayModel(new MonthList(startDate, endDate, locale));
  }

  public void scrollToDay(int month, int year) {
    // The position is -1 when no month matches, and then nothing scrolls.
    int position = dayModel.getPositionFor(month, year);
    if (position != -1) {
      smoothScrollToPosition(position);
    }
  }

  /**
   * start is selected first and the selection is then extended to end, so the order of the
   * arguments matters.
   */
  public void setSelectedRange(LocalDate start, LocalDate end) {
    selection.selectDate(start);
    selection.extendSelection(end);
    invalidate();
  }

  public void setDateBounds(LocalDate start, LocalDate end) {
    // On the model, scrollToDate and setSelectedDate replace the first and last day of the span
    // and clear the cache. notifyDataSetChanged follows because every position may have moved.
    this.dayModel.scrollToDate(start);
    this.dayModel.setSelectedDate(end);
    invalidate();
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onChanged(Bounds oldSelection, Bounds newSelection) {
    // Both the old and the new endpoints are rebound, so the previous endpoints lose their
    // endpoint colour and the new ones gain it.
    adapter.notifyItemChanged(oldSelection.getFirst());
    adapter.notifyItemChanged(oldSelection.getLast());
    adapter.notifyItemChanged(newSelection.getFirst());
    adapter.notifyItemChanged(newSelection.getLast());
    if (dateRangeListener != null) {
      // The positions are turned back into dates through the model, which must still have the
      // layout the positions came from.
      final LocalDate start = this.dayModel.getDateAt(newSelection.getFirst());
      final LocalDate end = this.dayModel.getDateAt(newSelection.getLast());
      dateRangeListener.onDateRangeChanged(new DatePeriod(start, end));
    }
  }

  public DateRange getSelectedDays() {
    DateRange dateRange = new DateRange();

    // getItem returns null for a position out of range, which becomes a null start or end.
    final CalendarModel.DayItem startDay =
        (CalendarModel.DayItem) dayModel.getItem(selection.getFirst());
    final CalendarModel.DayItem endDay =
        (CalendarModel.DayItem) dayModel.getItem(selection.getLast());

    dateRange.setStart(startDay != null ? startDay.date : null);
    dateRange.setEnd(endDay != null ? endDay.date : null);

    return dateRange;
  }

  public void setOnDateRangeChangedListener(DateRangeChangedListener listener) {
    this.dateRangeListener = listener;
  }

  public void setSelectedDay(LocalDate day) {
    selection.selectDate(day);
    invalidate();
  }

  public void setSelectionMode(SelectionMode mode) {
    selection.setMode(mode);
  }


  public VerticalDayPickerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    final DecorationStyle style =
        new DecorationStyle(context, attrs);

    // The model is built before the selection manager and the adapter, since both take it.
    this.dayModel = createDayModel();
    this.selection = new SelectionManager(this.dayModel);
    this.selection.setMode(style.selection.mode);
    // this::selectDate serves as the adapter's DaySelectedListener.
    adapter = new DayPickerAdapter(style, this.dayModel, this.selection, this::selectDate);
    setAdapter(adapter);

    addItemDecoration(new RangeDecoration(selection, context, style.selection));
    addItemDecoration(new SpacingDecoration(style.headerHeight));
    addItemDecoration(new BackgroundDecoration(style.rangeColor));

    // Seven columns, one per weekday. The lookup gives a header all 7 spans, so each month title
    // sits on its own row.
    layoutManager = new GridLayoutManager(getContext(), 7);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return adapter.getItemViewType(position) == 0 ? 7 : 1;
      }
    });
    setLayoutManager(layoutManager);
    // Change animations are turned off, so rebinding a cell after a selection change does not
    // cross-fade.
    SimpleItemAnimator itemAnimator = (DefaultItemAnimator) getItemAnimator();
    if (itemAnimator != null) {
      itemAnimator.setSupportsChangeAnimations(false);
    }
    setVerticalScrollBarEnabled(false);
    setFadingEdgeLength(0);
    setBackgroundColor(style.todayColor);

    // Registered last because onChanged uses the adapter and dayModel, which are both set up
    // above.
    this.selection.setListener(this);
  }
}
