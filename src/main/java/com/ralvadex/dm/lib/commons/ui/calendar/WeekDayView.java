/*
 * Shows a horizontal strip of single-letter weekday labels inflated from a layout whose children
 * are all cast to TextView. init reads style attributes for the padding and the first weekday,
 * builds the titles list, inflates and styles the children, and then fills them through
 * updateLabels. A configuration change fills them again. The label order starts at firstDay,
 * counted from 1, where title index firstDay - 1 is shown first.
 */
package com.ralvadex.dm.lib.commons.ui.calendar;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.ralvadex.dm.lib.ArrayIds;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * A {@link LinearLayout} that displays the weekdays.<br/>
 * The first weekday used for layouting is read from the view attributes.<br/>
 * Weekdays get layouted with one char long days name
 */
public class WeekDayView extends LinearLayout {

    /**
     * First day used for layout
     */
    protected int firstDay = 1;

    /**
     * Vertical padding in pixels, applied to the top and bottom after inflation.
     */
    protected int padding;

    /**
     * Short weekday names in display order starting with Monday for the DateFormatSymbols branch;
     * stays null if init returns early in edit mode.
     */
    private List<String> titles;

    public WeekDayView(final Context context,
                       final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekDayView(final Context context, final AttributeSet attrs,
                       final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void updateLabels() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            // Maps child i to a title index counted from firstDay: with firstDay 7, child 0 gets
            // index 6 (Sunday) and child 1 wraps to index 0 (Monday).
            int pos = (firstDay + i - 1) % 7;
            child.setText(titles.get(pos).toUpperCase(Locale.getDefault()).substring(0, 1));
        }
    }

    private List<String> getTitles() {
        String[] shortWeekDays;
        String language = Locale.getDefault().toString();
        // Locale.toString starts with the language code, as in ar_EG, so every Arabic locale takes
        // its names from a string array resource instead.
        if (language.startsWith("ar")) {
            shortWeekDays = getResources().getStringArray(ArrayIds.weekdayNames);
        } else {
            // DateFormatSymbols returns eight entries: an empty one at index 0, then Sunday
            // through Saturday at indexes 1 to 7.
            shortWeekDays = new DateFormatSymbols().getShortWeekdays();
        }
        // rotating the list view also rotates the array that backs it
        Collections.rotate(Arrays.asList(shortWeekDays), -2);
        // After the rotation the array reads Monday to Saturday, then the empty entry, then
        // Sunday; copying into a LinkedList allows removal, which the fixed-size Arrays.asList
        // view does not support.
        List<String> days = new LinkedList<>(Arrays.asList(shortWeekDays));
        // delete the empty string that DateFormatSymbols keeps at index 0
        days.remove(6);
        // For the DateFormatSymbols branch the result holds seven names, Monday through Sunday.
        return days;
    }

    void init(final Context context, final AttributeSet attrs) {
        // In the layout editor nothing is set up, so no children are inflated and titles stays
        // null.
        if (isInEditMode()) return;
        setOrientation(HORIZONTAL);
        final int textStyle = TextStyleIds.weekdayTitle;

        titles = getTitles();

        final Resources resources = getResources();
        final TypedArray styleAttributes = context.obtainStyledAttributes(
                attrs, StyleableIds.weekDayView);
        styleAttributes.getDimensionPixelSize(StyleableIds.weekDayViewTextSize,
                resources.getDimensionPixelSize(DimenIds.weekdayTextSize));
        styleAttributes.getColor(StyleableIds.weekDayViewTextColor,
                resources.getColor(ColorIds.defaultText));
        padding = styleAttributes.getDimensionPixelSize(
                StyleableIds.weekDayViewPadding, resources.getDimensionPixelOffset(DimenIds.weekdayPadding));
        // When the attribute is absent, the first weekday comes from DisplayUtils2.
        firstDay = styleAttributes.getInt(StyleableIds.weekDayViewFirstDayOfWeek,
                DisplayUtils2.firstDayOfWeek().getValue());
        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // afterwards.
        styleAttributes.recycle();

        // Both loops in this class cast every inflated child, so the layout must contain only
        // TextViews.
        inflate(context, LayoutIds.weekDayView, this);
        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);

        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            TextViewCompat.setTextAppearance(child, textStyle);
        }

        updateLabels();
    }

    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The labels are refilled, but titles is not rebuilt, so only the uppercasing follows a
        // new default locale.
        updateLabels();
    }

}
