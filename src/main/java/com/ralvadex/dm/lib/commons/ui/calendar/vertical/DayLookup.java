/*
 * Maps a list position to its date through the model: null for a missing item or an EmptyItem,
 * otherwise the item is cast to DayItem and its date returned.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

import org.threeten.bp.LocalDate;

public final class DayLookup {

    public static LocalDate getDateAt(CalendarModel model, int position) {
        CalendarModel.Item item = model.getItem(position);
        if (item == null || item instanceof CalendarModel.EmptyItem) {
            return null;
        }
        return ((CalendarModel.DayItem) item).date;
    }
}
