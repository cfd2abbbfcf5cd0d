/*
 * Implements a horizontally scrolling date picker as a RecyclerView whose adapter shows items
 * built from a DayRangeState holding the min and max dates, the mode and the selection. Item
 * clicks come back through selectDate into the state, and the state's callbacks refresh the
 * adapter and notify the OnDatePickedListener. In onDraw the view paints a date label for the
 * first visible item and, when the next item is the last visible one, for that item too, pushing
 * the first label aside as the second approaches. Labels are cached by position.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.horizontal;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.commons.widget.TextAppearance;

import org.threeten.bp.LocalDate;

public class HorizontalDayPickerView extends RecyclerView implements DayRangeState.RangeCallback {

    /**
     * Before Android M, init clears the will-not-draw flag so that onDraw, which paints the
     * labels, gets called.
     */
    private final boolean legacyDraw = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    /**
     * Text bounds are reused for the first and second label on every draw instead of allocating
     * new ones.
     */
    private final Rect firstBounds = new Rect();
    private final Rect secondBounds = new Rect();
    /**
     * Created with today's date and this view as its callback before any constructor code runs, so
     * init can already use it.
     */
    private final DayRangeState presenter = new DayRangeState(LocalDate.now(), this);

    protected HorizontalDayAdapter adapter;
    private int sideMargin;
    private int baseline;
    private Paint paint;
    private TextAppearance paintFactory;
    private OnDatePickedListener datePickedListener;
    private LinearLayoutManager layoutManager;
    /**
     * Formatted labels keyed by adapter position; cleared when the start date, end date or mode
     * changes, because positions then map to other dates.
     */
    private final SparseArray<String> labelCache = new SparseArray<>();

    public HorizontalDayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void clearLabelCache() {
        labelCache.clear();
    }

    private static String formatLabel(Context context, LocalDate day) {
        LocalDate now = LocalDate.now();
        // Dates outside the current year get a different DateUtils flag set from dates in this
        // year.
        int flags = day.getYear() != now.getYear() ? 52 : 56;
        long utcMillis = day.atStartOfDay(org.threeten.bp.ZoneId.systemDefault()).toInstant().toEpochMilli();

        // The date is formatted as a one-day range at local midnight and lowercased, and then only
        // the first character is uppercased.
        StringBuilder result = new StringBuilder(DateUtils.formatDateRange(context, utcMillis, utcMillis, flags).toLowerCase());
        result.setCharAt(0, Character.toUpperCase(result.charAt(0)));

        return result.toString();
    }

    private void drawLabelsLtr(Canvas canvas) {
        // Paint is center-aligned, so each x adds exactCenterX to land the text's middle past the
        // margin, and each y subtracts exactCenterY to center the text on baseline.
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position == NO_POSITION) {
            return;
        }

        String first = getLabel(position);

        View child = layoutManager.findViewByPosition(position);
        if (child == null) {
            return;
        }

        paint.getTextBounds(first, 0, first.length(), firstBounds);
        float leftPadding = 0;

        int nextPosition = layoutManager.findLastVisibleItemPosition();
        View secondChild = layoutManager.findViewByPosition(nextPosition);
        // The pre-increment makes this compare nextPosition with position + 1, so a second label
        // is drawn only when exactly two adjacent items are visible.
        if (secondChild != null && nextPosition == ++position) {
            String second = getLabel(nextPosition);

            float left = secondChild.getX();
            float firstLabelWidth = firstBounds.width();
            // When the second item's left edge leaves less room than the first label's width, the
            // first label slides left: with margin 16, label width 100 and the second item at x
            // 60, 60 - 16 is under 100, so leftPadding is 100 - 60 + 16 = 56.
            if (left - sideMargin < firstLabelWidth) {
                leftPadding = firstLabelWidth - left + sideMargin;
            }
            paint.getTextBounds(second, 0, second.length(), secondBounds);
            canvas.drawText(second, sideMargin + secondBounds.exactCenterX() + left,
                    baseline - secondBounds.exactCenterY(), paint);
        }

        canvas.drawText(first, sideMargin + firstBounds.exactCenterX() - leftPadding,
                baseline - firstBounds.exactCenterY(), paint);
    }

    private void drawLabelsRtl(Canvas canvas) {
        // This mirrors drawLabelsLtr: the first label is anchored to the right margin and the
        // second to the right edge of the next item, minus the margin.
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position == NO_POSITION) {
            return;
        }

        String first = getLabel(position);

        View child = layoutManager.findViewByPosition(position);
        if (child == null) {
            return;
        }

        paint.getTextBounds(first, 0, first.length(), firstBounds);

        float rightPadding = 0;

        int nextPosition = layoutManager.findLastVisibleItemPosition();
        View secondChild = layoutManager.findViewByPosition(nextPosition);
        if (secondChild != null && nextPosition == ++position) {
            String second = getLabel(nextPosition);

            float right = secondChild.getWidth() + secondChild.getX();
            float firstLabelWidth = firstBounds.width();
            // The first label slides right when the gap between the next item's right edge and the
            // view's right edge, less the margin, is narrower than that label.
            if (getWidth() - right - sideMargin < firstLabelWidth) {
                rightPadding = firstLabelWidth - (getWidth() - right) + sideMargin;
            }
            paint.getTextBounds(second, 0, second.length(), secondBounds);
            canvas.drawText(second, right - sideMargin - secondBounds.exactCenterX(),
                    baseline - secondBounds.exactCenterY(), paint);
        }

        canvas.drawText(first, getWidth() - sideMargin - firstBounds.exactCenterX() + rightPadding,
                baseline - firstBounds.exactCenterY(), paint);
    }

    private String getLabel(int position) {
        String label = labelCache.get(position);
        if (label != null) {
            return label;
        }
        // A position without a range yields an empty string, which is not cached and is looked up
        // again on the next draw.
        RowRange range = presenter.getRowRange(position);
        if (range == null) {
            return "";
        }
        label = formatLabel(getContext(), range.start);
        labelCache.put(position, label);
        return label;
    }

    private void initPaint() {
        Resources resources = getResources();
        int textSize = (int) resources.getDimension(DimenIds.textSize);
        sideMargin = resources.getDimensionPixelOffset(DimenIds.sideMargin);
        // Half the text size is used as the vertical center of the labels, measured from the
        // view's top.
        baseline = textSize / 2;
        paint = paintFactory.createPaint(getContext());
        paint.setFakeBoldText(false);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean isRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    private void selectDate(LocalDate date) {
        presenter.setSelectedDate(date, true);
    }

    /**
     * Called from the three-argument constructor. All picker attributes are read from one
     * TypedArray, which is recycled before the views are built. paintFactory must be assigned
     * before initPaint runs. The adapter receives a Style parsed from the same attributes, the
     * shared state and selectDate as its click handler.
     */
    public void init(Context context, AttributeSet attrs) {
        if (legacyDraw) {
            setWillNotDraw(false);
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.horizontalDayPicker);

        boolean selectCurrent = ta.getBoolean(StyleableIds.horizontalDayPickerSelectToday, false);
        if (selectCurrent) {
            // The selectToday attribute, false by default, selects today's date immediately.
            presenter.setSelectedDate(LocalDate.now(), true);
        }

        int pickerMode = ta.getInt(StyleableIds.horizontalDayPickerMode, 0);
        // PickerMode.fromCode maps any unknown code to FullRange.
        presenter.setMode(PickerMode.fromCode(pickerMode));

        paintFactory = TextAppearance.fromAttributes(context, ta, StyleableIds.horizontalDayPickerLabelAppearance,
                TextStyleIds.dayLabel);

        ta.recycle();

        // Fills the parent in both directions and replaces any layout params set before init.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        adapter = new HorizontalDayAdapter(getContext(),
                new HorizontalDayView.Style(context, attrs), presenter, this::selectDate);
        setAdapter(adapter);

        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        initPaint();
        configureScrolling();
    }

    /**
     * Subclasses may override this; the base version hides the vertical scroll bar and the fading
     * edges.
     */
    protected void configureScrolling() {
        setVerticalScrollBarEnabled(false);
        setFadingEdgeLength(0);
    }

    @Override
    public void onRangeChanged() {
        // adapter is null until init builds it, so a callback that arrives earlier only skips the
        // refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectionChanged(LocalDate date) {
        // The listener hears the new date before the adapter redraws its items.
        if (datePickedListener != null) {
            datePickedListener.onDatePicked(date);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public LocalDate getEndDate() {
        return presenter.getMaxDate();
    }

    public PickerMode getMode() {
        return presenter.getMode();
    }

    public LocalDate getStartDate() {
        return presenter.getMinDate();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // Labels are drawn after super.onDraw; right-to-left layout selects the variant anchored
        // to the right edge.
        if (!isRtl()) {
            drawLabelsLtr(c);
        } else {
            drawLabelsRtl(c);
        }
    }

    public void setEndDate(LocalDate maxDate) {
        // Dropped because cached positions refer to the old range.
        clearLabelCache();
        presenter.setMaxDate(maxDate);
    }

    public void setMode(PickerMode mode) {
        presenter.setMode(mode);
        // Labels are only rebuilt on the next draw, so clearing after the presenter call is
        // equivalent to clearing before it.
        clearLabelCache();
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        datePickedListener = listener;
    }

    public void setSelectedDate(LocalDate date) {
        // Programmatic selection passes false to the state, whereas clicks through selectDate and
        // the selectToday attribute pass true.
        presenter.setSelectedDate(date, false);
    }

    public void setStartDate(LocalDate minDate) {
        clearLabelCache();
        presenter.setMinDate(minDate);
    }

    public HorizontalDayPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    public interface OnDatePickedListener {

        void onDatePicked(LocalDate date);
    }
}
