/*
 * Tracks one selected model position, -1 when nothing is selected, and passes the before and after
 * bounds to its listener on each change; getLast() always returns -1.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

import org.threeten.bp.LocalDate;

public class SingleSelector implements Selector<LocalDate> {

    private final CalendarModel model;
    private Listener listener;
    private int selectedPosition = -1;

    public SingleSelector(CalendarModel model) {
        this.model = model;
    }

    private Bounds currentRange() {
        return Positions.createSingle(selectedPosition);
    }

    private void notifyChanged(Bounds previousBounds, Bounds currentBounds) {
        if (listener != null) {
            listener.onChanged(previousBounds, currentBounds);
        }
    }

    @Override
    public void clear() {
        Bounds previous = currentRange();
        selectedPosition = -1;
        notifyChanged(previous, currentRange());
    }

    @Override
    public void selectDate(LocalDate date) {
        Bounds previous = currentRange();
        selectedPosition = model.getIndexOf(date);
        notifyChanged(previous, currentRange());
    }

    /**
     * Has no effect and sends no callback, since a single selection has no end to extend.
     */
    @Override
    public void extendSelection(LocalDate date) {

    }

    @Override
    public void toggleDate(LocalDate date) {
        // Works like selectDate: tapping the selected date again keeps it selected, and the
        // listener is notified even when the position does not change.
        Bounds previous = currentRange();
        selectedPosition = model.getIndexOf(date);
        notifyChanged(previous, currentRange());
    }

    @Override
    public int getFirst() {
        return selectedPosition;
    }

    @Override
    public int getLast() {
        return -1;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
