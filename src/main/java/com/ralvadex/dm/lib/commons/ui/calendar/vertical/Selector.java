package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

/**
 * The interface to track and handle selected date or range.
 * Generic parameter T is the type of the selected item
 */
public interface Selector<T> extends Bounds {

    /**
     * Bounds hold grid positions, and -1 means no position.
     */
    interface Listener {
        void onChanged(final Bounds previous, final Bounds current);
    }

    /**
     * Clear all the selections stored
     */
    void clear();

    /**
     * Select a date or start of a range
     *
     * @param date a date to select
     */
    void selectDate(T date);

    /**
     * Extends current selection to the given date if a start is selected
     *
     * @param date new last day of the range
     */
    void extendSelection(T date);

    /**
     * Updates the selection with a tapped date
     *
     * @param date tapped date
     */
    void toggleDate(T date);

    /**
     * Sets listener to track selection changes
     *
     * @param listener listener to set
     */
    void setListener(Listener listener);
}
