/*
 * Reads the calendar's styling from XML attributes into final fields, falling back to library
 * color, dimension and style resources for any attribute that is not set. The constructor obtains
 * one TypedArray for the CalendarDecoration styleable and reads the day, header and divider values
 * from it. It then hands the same array to SelectionStyle for the selection values, and only after
 * that recycles it. RangeDecoration takes SelectionStyle to build its paints and markers.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;

class DecorationStyle {

    final int headerColor;
    final int weekdayColor;
    final int disabledColor;
    final int todayColor;
    final int rangeColor;
    final int dayPadding;
    final int dayBackgroundRes;
    final int dayTextAppearanceRes;
    final float textSizeDp;
    final int headerHeight;
    final int dividerHeight;
    final SelectionStyle selection;

    DecorationStyle(Context context, AttributeSet attrs) {
        Resources res = context.getResources();
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CalendarDecoration);

        rangeColor = a.getColor(StyleableIds.CalendarDecoration_rangeColor, res.getColor(ColorIds.calendarRange));
        dayBackgroundRes = a.getResourceId(
                StyleableIds.CalendarDecoration_dayBackground, TextStyleIds.calendarDayBackground);
        // getDimensionPixelOffset truncates the pixel value, while the getDimensionPixelSize calls
        // below round it and keep any nonzero size at least one pixel.
        dayPadding = a.getDimensionPixelOffset(
                StyleableIds.CalendarDecoration_dayPadding, res.getDimensionPixelSize(DimenIds.calendarDayPadding));
        dayTextAppearanceRes = a.getResourceId(StyleableIds.CalendarDecoration_dayTextAppearance,
                TextStyleIds.calendarDayTextAppearance);
        todayColor = a.getColor(StyleableIds.CalendarDecoration_todayColor, res.getColor(ColorIds.calendarToday));
        // The attribute value and the fallback are both read in pixels, then converted to dp.
        textSizeDp = a.getDimension(StyleableIds.CalendarDecoration_textSize,
                res.getDimension(DimenIds.calendarTextSize)) / res.getDisplayMetrics().density;
        weekdayColor = a.getColor(StyleableIds.CalendarDecoration_weekdayColor, res.getColor(ColorIds.calendarWeekday));
        disabledColor = a.getColor(StyleableIds.CalendarDecoration_disabledColor, res.getColor(ColorIds.calendarDisabled));
        headerColor = a.getColor(StyleableIds.CalendarDecoration_headerColor, res.getColor(ColorIds.calendarHeader));
        headerHeight = a.getDimensionPixelSize(StyleableIds.CalendarDecoration_headerHeight,
                res.getDimensionPixelSize(DimenIds.calendarHeaderHeight));
        dividerHeight = a.getDimensionPixelSize(StyleableIds.CalendarDecoration_dividerHeight,
                res.getDimensionPixelSize(DimenIds.calendarDividerHeight));
        // SelectionStyle reads from the same TypedArray, so it must be built before recycle();
        // once recycled, the array must not be read again.
        selection = new SelectionStyle(context, a);

        a.recycle();
    }


    private float toDp(Resources res, int resId) {
        return res.getDimension(resId) / res.getDisplayMetrics().density;
    }

    /**
     * Selection look: the marker drawable for the range ends, the fill and outline color, the
     * connector thickness (strokeWidth), the outline width (pixelOffset) and the selection mode.
     */
    static class SelectionStyle {

        final int drawableRes;
        final int strokeWidth;
        final int color;
        final VerticalDayPickerView.SelectionMode mode;
        final int pixelOffset;

        private SelectionStyle(Context context, TypedArray a) {
            Resources res = context.getResources();

            drawableRes = a.getResourceId(StyleableIds.CalendarDecoration_selectionDrawable, DrawableRes.calendarSelectionMarker);
            color = a.getColor(StyleableIds.CalendarDecoration_selectionColor, res.getColor(ColorIds.calendarSelection));
            strokeWidth = a.getDimensionPixelSize(
                    StyleableIds.CalendarDecoration_selectionStrokeWidth,
                    res.getDimensionPixelSize(DimenIds.calendarSelectionStrokeWidth));
            // RangeDecoration uses pixelOffset as the outline stroke width.
            pixelOffset = DisplayUtils.dpToPx(context, 1.0f);

            // When the attribute is absent, fromCode receives the Range mode's code, so XML
            // without selectionMode yields range selection.
            mode = VerticalDayPickerView.SelectionMode
                    .fromCode(a.getInt(StyleableIds.CalendarDecoration_selectionMode,
                            VerticalDayPickerView.SelectionMode.Range.code));
        }
    }
}
