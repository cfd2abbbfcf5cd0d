/*
 * Forwards every selection call to a SingleSelector or a RangeSelector chosen by mode, and relays
 * the delegate's change callbacks to its own listener. It registers itself as each delegate's
 * listener, so outside code calls setListener only here.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

import org.threeten.bp.LocalDate;

public class SelectionManager implements Selector<LocalDate>, Selector.Listener {

    private final CalendarModel model;
    private Selector.Listener listener;
    private Selector<LocalDate> delegate;
    private VerticalDayPickerView.SelectionMode mode = VerticalDayPickerView.SelectionMode.Single;

    public SelectionManager(CalendarModel model) {
        this.model = model;
        delegate = new SingleSelector(model);
        delegate.setListener(this);
    }

    private Bounds getSelectedRange() {
        return Positions.createRange(getFirst(), getLast());
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public void selectDate(LocalDate date) {
        delegate.selectDate(date);
    }

    @Override
    public void extendSelection(LocalDate date) {
        delegate.extendSelection(date);
    }

    @Override
    public void toggleDate(LocalDate date) {
        delegate.toggleDate(date);
    }

    @Override
    public int getFirst() {
        return delegate.getFirst();
    }

    @Override
    public int getLast() {
        return delegate.getLast();
    }

    @Override
    public void onChanged(Bounds previous, Bounds current) {
        if (listener != null) {
            listener.onChanged(previous, current);
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    void setMode(VerticalDayPickerView.SelectionMode mode) {
        // Setting the same mode keeps the existing delegate and its selection, and sends no
        // callback.
        if (this.mode == mode) {
            return;
        }

        final Bounds previous = getSelectedRange();
        this.mode = mode;
        if (mode == VerticalDayPickerView.SelectionMode.Single) {
            // A fresh selector starts with nothing selected, so switching mode drops the current
            // selection; current is then (-1, -1), and the listener sees the old range cleared.
            delegate = new SingleSelector(model);
        } else {
            delegate = new RangeSelector(model);
        }
        // Without this, changes made through the new delegate would not reach the listener.
        delegate.setListener(this);
        final Bounds current = getSelectedRange();
        onChanged(previous, current);
    }
}
