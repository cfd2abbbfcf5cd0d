/*
 * Paints one row of day cells, each showing the day-of-month number and the short weekday name
 * centered at the same x, at separate y offsets. Layout values and paint factories come from a
 * Style parsed once from attributes. The inner DayRange decides which dates the row shows, which
 * of them lie inside the selectable range and which index is selected. Out-of-range cells use the
 * disabled paint, and the selected cell gets a filled circle behind its number. Lifting a finger
 * over an in-range cell reports that date to the OnDayClickListener, and right-to-left layout
 * mirrors every x.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.horizontal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.commons.widget.TextAppearance;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.TemporalAdjusters;

import java.util.Locale;

@SuppressLint("ViewConstructor")
public class HorizontalDayView extends View {

    /**
     * Starts as a one-day range at today; setRange replaces both ends.
     */
    private DayRange range = new DayRange(LocalDate.now(),
            LocalDate.now());
    /**
     * The pattern E gives the abbreviated weekday name in the default locale.
     */
    private DateTimeFormatter weekdayFormatter;

    private int selectedColor;
    private int todayColor;
    private int circleSize;
    /**
     * top marks where the tappable area begins, and touches above it are ignored; textBaseline
     * holds the day text size and is used to raise the selection circle.
     */
    private int top;
    private int textBaseline;

    /**
     * Starts with the Style value and is replaced by the real height in onSizeChanged; onMeasure
     * reports whichever value is current.
     */
    private int height;
    private int cellWidth;
    private int headerHeight;
    /**
     * Set from Style.footerHeight; gives the weekday text's y distance below top.
     */
    private int weekdayOffset;

    private OnDayClickListener dayClickListener;

    private TextAppearance weekdayPaintFactory;
    private Paint weekdayPaint;
    private TextAppearance dayPaintFactory;
    private Paint dayPaint;
    private Paint selectedPaint;
    private Paint disabledPaint;
    private Paint todayPaint;

    public HorizontalDayView(Context context, Style style) {
        super(context);
        this.weekdayFormatter = DateTimeFormatter.ofPattern("E", Locale.getDefault());
        init(style);
    }

    /**
     * Mirrors x for right-to-left layout and then divides it by cellWidth, so with a cell width of
     * 40 a touch at x 95 hits index 2; touches above top or on out-of-range cells return null.
     */
    private LocalDate dayAt(float x, float y) {
        if (isRtl()) x = getWidth() - x;
        if (y < top) return null;

        int index = (int) x / cellWidth;

        if (!range.isInRange(index)) return null;

        return range.dayAt(index);
    }

    /**
     * style.apply must run first, because initPaints needs the colors and paint factories and
     * recalculate needs cellWidth.
     */
    private void init(Style style) {
        style.apply(this);
        initPaints();
        range.recalculate();
    }

    private boolean isRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private void notifyDayClick(LocalDate day) {
        if (dayClickListener != null) {
            dayClickListener.onDayClick(this, day);
        }
    }

    /**
     * selectedPaint fills the selection circle with the fully opaque selected color, and
     * todayPaint colors the selected day's number; every text paint is center-aligned, so the x
     * given to drawText is the cell center.
     */
    protected void initPaints() {
        selectedPaint = new Paint();
        selectedPaint.setFakeBoldText(true);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAlpha(255);

        weekdayPaint = weekdayPaintFactory.createPaint(getContext());
        weekdayPaint.setStyle(Paint.Style.FILL);
        weekdayPaint.setTextAlign(Paint.Align.CENTER);

        dayPaint = dayPaintFactory.createPaint(getContext());
        dayPaint.setStyle(Paint.Style.FILL);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setFakeBoldText(false);

        disabledPaint = dayPaintFactory.createPaint(getContext());
        disabledPaint.setAntiAlias(true);
        disabledPaint.setStyle(Paint.Style.FILL);
        disabledPaint.setTextAlign(Paint.Align.CENTER);
        disabledPaint.setFakeBoldText(false);

        todayPaint = dayPaintFactory.createPaint(getContext());
        todayPaint.setStyle(Paint.Style.FILL);
        todayPaint.setTextAlign(Paint.Align.CENTER);
        todayPaint.setFakeBoldText(false);
        todayPaint.setColor(todayColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (range == null) return;

        // Day numbers sit halfway down the space below the header: with height 100, headerHeight
        // 20 and top 10, the margin is 70 and the baseline is 10 + 20 + 35 = 65.
        int viewBottomMargin = height - headerHeight - top;
        int textBaseLine = top + headerHeight + (viewBottomMargin) / 2;
        // This local shadows the field, so the qualified access on the right is needed to read the
        // field.
        int weekdayOffset = top + HorizontalDayView.this.weekdayOffset;
        for (int i = 0; i < range.getDayCount(); i++) {
            // Center of cell i, computed as cellWidth times (2i + 1) halved: with a cell width of
            // 40, cell 2 is centered at 100.
            int xPos = (cellWidth + cellWidth * 2 * i) / 2;
            if (isRtl()) xPos = getWidth() - xPos;
            Paint paint;
            // The range check comes first, so a selected index outside the range is drawn as
            // disabled with no circle.
            if (!range.isInRange(i)) {
                paint = disabledPaint;
            } else if (range.isSelected(i)) {
                paint = todayPaint;

                // The circle is raised by a third of the day text size so that it centers on the
                // digits rather than on their baseline.
                canvas.drawCircle(xPos, textBaseLine - textBaseline / 3, circleSize / 2, selectedPaint);
            } else {
                paint = dayPaint;
            }
            LocalDate day = range.dayAt(i);
            canvas.drawText(String.format(Locale.getDefault(), "%d", day.getDayOfMonth()), xPos, textBaseLine, paint);
            canvas.drawText(day.format(weekdayFormatter).toUpperCase(), xPos, weekdayOffset, weekdayPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is one cell per day regardless of the measure specs; 31 cells are used only when
        // range is null.
        int daysCount = range == null ? 31 : range.getDayCount();
        setMeasuredDimension(cellWidth * daysCount, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        height = h;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            LocalDate day = dayAt(event.getX(), event.getY());
            if (day != null) {
                notifyDayClick(day);
            }
        }

        // Always consuming the event keeps the gesture routed to this view so that ACTION_UP
        // arrives; only that action triggers a click.
        return true;
    }

    public void setRange(LocalDate min, LocalDate max) {
        // Lays out the row again and reapplies the stored selection against the new grid start.
        range.setRange(min, max);
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        dayClickListener = listener;
    }

    public void setSelectedDate(LocalDate date) {
        // The date is stored, so a later setRange recomputes its index.
        range.setSelected(date);
    }

    public interface OnDayClickListener {

        void onDayClick(HorizontalDayView view, LocalDate day);
    }

    /**
     * Holds attribute and resource values read once per picker and copied into each day view by
     * apply, so views built from one Style share its paint factories.
     */
    static class Style {
        final int selectedColor;
        final int todayColor;
        final int top;
        final int circleSize;
        final int height;
        final int cellWidth;
        final int headerHeight;
        final int footerHeight;

        final int textBaseline;

        final TextAppearance dayPaintFactory;
        final TextAppearance weekdayPaintFactory;

        Style(Context context, AttributeSet attrs) {
            Resources res = context.getResources();

            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.horizontalDayPicker);
            ta.getColor(StyleableIds.horizontalDayPickerTextColor,
                    res.getColor(ColorIds.defaultText)
            );
            selectedColor = ta.getColor(StyleableIds.horizontalDayPickerSelectedColor,
                    res.getColor(ColorIds.selected)
            );
            todayColor = ta.getColor(StyleableIds.horizontalDayPickerTodayColor,
                    res.getColor(ColorIds.today)
            );
            top = ta.getDimensionPixelOffset(StyleableIds.horizontalDayPickerTop,
                    res.getDimensionPixelOffset(DimenIds.textSize)
            );
            circleSize = ta.getDimensionPixelSize(StyleableIds.horizontalDayPickerCircleSize,
                    res.getDimensionPixelOffset(DimenIds.circleSize)
            );
            height = ta.getDimensionPixelSize(StyleableIds.horizontalDayPickerHeight,
                    res.getDimensionPixelOffset(DimenIds.height)
            );
            cellWidth = ta.getDimensionPixelOffset(StyleableIds.horizontalDayPickerCellWidth,
                    res.getDimensionPixelOffset(DimenIds.cellWidth)
            );

            // Header and footer sizes come only from resources, not from the view attributes; in
            // apply, footerHeight becomes the view's weekdayOffset.
            headerHeight = res.getDimensionPixelSize(DimenIds.headerHeight);
            res.getDimensionPixelSize(DimenIds.weekdayHeaderSpace);
            footerHeight = res.getDimensionPixelSize(DimenIds.footerHeight);

            dayPaintFactory = TextAppearance.fromAttributes(context, ta,
                    StyleableIds.horizontalDayPickerDayAppearance, TextStyleIds.dayNumber);
            weekdayPaintFactory = TextAppearance.fromAttributes(context, ta,
                    StyleableIds.horizontalDayPickerWeekdayAppearance, TextStyleIds.weekdayName);

            // The day text size is reused as textBaseline for placing the selection circle.
            textBaseline = dayPaintFactory.getTextSize();
            // Recycled only after fromAttributes has read the appearances from it.
            ta.recycle();
        }

        private void apply(HorizontalDayView view) {
            view.selectedColor = selectedColor;
            view.todayColor = todayColor;
            view.textBaseline = textBaseline;
            view.top = top;
            view.circleSize = circleSize;
            view.height = height;
            view.cellWidth = cellWidth;
            view.headerHeight = headerHeight;
            view.weekdayOffset = footerHeight;
            view.dayPaintFactory = dayPaintFactory;
            view.weekdayPaintFactory = weekdayPaintFactory;
        }
    }

    /**
     * Inner class because it reads the view's resources and cellWidth. Indexes count days from
     * gridStart, the first date drawn; firstIndex and lastIndex are the positions of rangeStart
     * and rangeEnd, and only the cells between them are selectable.
     */
    public class DayRange {

        /**
         * -1 means that no cell shows as selected.
         */
        int selectedIndex = -1;
        /**
         * Nine cells until layoutDays first runs.
         */
        int dayCount = 9;
        LocalDate gridStart;

        LocalDate rangeStart;

        LocalDate rangeEnd;

        private int firstIndex;

        private int lastIndex;

        LocalDate selectedDate;

        DayRange(LocalDate rangeStart, LocalDate rangeEnd) {
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
        }

        private int daysBetween(LocalDate date1, LocalDate date2) {
            return (int) ChronoUnit.DAYS.between(date1, date2);
        }

        private boolean isSameMonth(LocalDate date1, LocalDate date2) {
            return date1.getMonthValue() == date2.getMonthValue() &&
                    date1.getYear() == date2.getYear();
        }

        private void recalculate() {
            layoutDays(rangeStart, rangeEnd);
        }

        private void layoutDays(LocalDate rangeStart, LocalDate rangeEnd) {
            // Inclusive count: a range from the 10th to the 12th has 3 days.
            int daysInRange = (int) rangeStart.until(rangeEnd, ChronoUnit.DAYS) + 1;
            int cellsPerScreen = getCellsPerScreen();
            // A range that fills at least one screen is drawn as is; a shorter range is padded
            // with days of the same month, first before rangeStart and then after rangeEnd, until
            // the screen is full.
            if (cellsPerScreen <= daysInRange) {
                gridStart = rangeStart;
                dayCount = daysInRange;
            } else {
                int daysBefore = (int) rangeStart.withDayOfMonth(1).until(rangeStart, ChronoUnit.DAYS);
                int daysAfter = (int) rangeEnd.until(rangeEnd.with(TemporalAdjusters.lastDayOfMonth()), ChronoUnit.DAYS);

                int visibleDayCount = daysInRange;
                if (daysBefore > 0) {
                    // With 9 cells per screen and a range from the 10th to the 12th, there are 3
                    // days and 9 days before, so shift is min(6, 9) = 6: the grid starts on the
                    // 4th with 9 cells, firstIndex 6 and lastIndex 8, and no trailing days are
                    // added.
                    int shift = Math.min(getCellsPerScreen() - visibleDayCount, daysBefore);
                    final LocalDate gridStart = rangeStart.minusDays(shift);
                    visibleDayCount += shift;
                    this.gridStart = gridStart;
                } else {
                    this.gridStart = rangeStart;
                }
                // Trailing days are added to dayCount only; lastIndex still points at rangeEnd, so
                // these cells draw as disabled.
                if (daysAfter > 0 && visibleDayCount < getCellsPerScreen()) {
                    int delta = Math.min(getCellsPerScreen() - visibleDayCount, daysAfter);
                    visibleDayCount += delta;
                    rangeEnd.plusDays(delta);
                }
                dayCount = visibleDayCount;
            }
            firstIndex = (int) gridStart.until(rangeStart, ChronoUnit.DAYS);
            lastIndex = (int) gridStart.until(rangeEnd, ChronoUnit.DAYS);
        }

        LocalDate dayAt(int index) {
            return gridStart.plusDays(index);
        }

        int getDayCount() {
            return dayCount;
        }

        public int getCellsPerScreen() {
            // Uses the full display width, not this view's width: 1080 pixels with cells of 120
            // gives 9.
            return getResources().getDisplayMetrics().widthPixels / cellWidth;
        }

        boolean isInRange(int index) {
            return index >= firstIndex && index <= lastIndex;
        }

        boolean isSelected(int index) {
            return selectedIndex == index;
        }

        void setRange(LocalDate rangeStart, LocalDate rangeEnd) {
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            layoutDays(rangeStart, rangeEnd);
            // Re-indexes the stored selection because gridStart may have moved.
            setSelected(selectedDate);
        }

        void setSelected(LocalDate day) {
            selectedDate = day;
            // Only a date in the same month and year as rangeStart gets an index, measured from
            // gridStart; any other date, or null, clears the selection.
            if (day == null || !isSameMonth(rangeStart, day)) {
                selectedIndex = -1;
            } else {
                selectedIndex = daysBetween(gridStart, day);
            }
        }
    }
}
