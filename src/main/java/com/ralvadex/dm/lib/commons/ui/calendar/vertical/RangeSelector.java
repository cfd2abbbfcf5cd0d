/*
 * Keeps a date range as two model positions, with -1 meaning unset, and reports each change to one
 * listener with the bounds before and after. lastSelectedDate holds the date at startPosition, so
 * toggleDate can tell whether a tap falls before the start.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

import org.threeten.bp.LocalDate;

class RangeSelector implements Selector<LocalDate> {
	private final CalendarModel model;
	private int startPosition = -1;
	private int endPosition = -1;
	private Listener listener;
	private LocalDate lastSelectedDate;

	RangeSelector(CalendarModel model) {
		this.model = model;
	}

	private Bounds currentRange() {
		return Positions.createRange(startPosition, endPosition);
	}

	private void notifyChanged(Bounds previousBounds, Bounds currentBounds) {
		if (listener != null) {
			listener.onChanged(previousBounds, currentBounds);
		}
	}

	@Override
	public void clear() {
		Bounds previous = currentRange();
		startPosition = -1;
		lastSelectedDate = null;
		endPosition = -1;
		notifyChanged(previous, currentRange());
	}

	@Override
	public void selectDate(LocalDate date) {
		Bounds previous = currentRange();
		startPosition = model.getIndexOf(date);
		lastSelectedDate = date;
		endPosition = -1;
		notifyChanged(previous, currentRange());
	}

	@Override
	public void extendSelection(LocalDate date) {
		Bounds previous = currentRange();
		// Without a start there is nothing to extend, but the listener is still notified.
		if (startPosition != -1) {
			endPosition = model.getIndexOf(date);
		}
		notifyChanged(previous, currentRange());
	}

	@Override
	public void toggleDate(LocalDate date) {
		Bounds previous = currentRange();
		// Taps cycle: the first sets the start, the second sets the end (swapping the two if it is
		// earlier), and a third starts over. For example, tapping the 10th and then the 5th gives
		// a start at the 5th and an end at the 10th.
		if (startPosition == -1 && endPosition == -1) {
			startPosition = model.getIndexOf(date);
			lastSelectedDate = date;
		} else if (endPosition == -1) {
			if (date.isBefore(lastSelectedDate)) {
				endPosition = startPosition;
				startPosition = model.getIndexOf(date);
				lastSelectedDate = date;
			} else {
				endPosition = model.getIndexOf(date);
			}
		} else {
			startPosition = model.getIndexOf(date);
			lastSelectedDate = date;
			endPosition = -1;
		}
		notifyChanged(previous, currentRange());
	}

	@Override
	public int getFirst() {
		return startPosition;
	}

	@Override
	public int getLast() {
		return endPosition;
	}

	@Override
	public void setListener(Listener listener) {
		this.listener = listener;
	}
}
