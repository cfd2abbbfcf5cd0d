package com.ralvadex.dm.lib;

/** Styles: text appearances and dialog themes. */
public final class TextStyleIds {

    private TextStyleIds() {
    }

    public static final int calendarDayBackground = R.style.calendarDayBackground;
    public static final int calendarDayTextAppearance = R.style.calendarDayTextAppearance;
    public static final int comparison_added = R.style.comparison_added;
    public static final int comparison_default = R.style.comparison_default;
    public static final int comparison_full = R.style.comparison_full;
    public static final int dayLabel = R.style.dayLabel;
    public static final int dayNumber = R.style.dayNumber;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int rcc_button_subtitle = R.style.rcc_button_subtitle;
    public static final int rcc_button_title = R.style.rcc_button_title;
    public static final int rcc_engine_loading_text = R.style.rcc_engine_loading_text;
    public static final int searchText = R.style.searchText;
    public static final int searchViewText = R.style.searchViewText;
    public static final int search_text = R.style.search_text;
    public static final int search_view_text = R.style.search_view_text;
    public static final int textTitle = R.style.textTitle;
    public static final int textValue = R.style.textValue;
    public static final int timePickerTheme = R.style.timePickerTheme;
    public static final int weekdayName = R.style.weekdayName;
    public static final int weekdayTitle = R.style.weekdayTitle;
}
