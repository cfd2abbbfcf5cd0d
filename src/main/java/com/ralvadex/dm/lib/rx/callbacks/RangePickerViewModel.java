package com.ralvadex.dm.lib.rx.callbacks;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.calendar.vertical.VerticalDayPickerView;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.rx.dialog.DismissHandler;
import com.ralvadex.dm.lib.rx.model.DateRange;

import g.a.o;

import org.threeten.bp.e_2;

public abstract class RangePickerViewModel extends BaseViewModel {
    private DateRange selectedRange;
    private final DismissHandler dismissHandler;

    /**
     * Holds the range being edited; changedStream and startSetStream derive from it, and
     * getStartDate/getEndDate read its latest value.
     */
    private final g.a.j0.a<DateRange> rangeSubject = g.a.j0.a.U0();
    /**
     * Only resetRange and emitRange push here, so observers see committed or cleared ranges, not
     * every edit from setPendingRange.
     */
    private final g.a.j0.a<DateRange> pendingRangeSubject = g.a.j0.a.U0();

    public RangePickerViewModel(BaseActivity activity, UserSessionManager navigator, DismissHandler handler) {
        super(activity, navigator);
        dismissHandler = handler;
        selectedRange = new DateRange();
    }

    /**
     * Compares against the last confirmed or selected range, so the result flips back to false
     * once the edit matches it again.
     */
    private Boolean isChangedFrom(DateRange range) {
        return !range.equals(selectedRange);
    }

    public void dismiss() {
        dismissHandler.dismiss();
    }

    /**
     * Commits whatever the working range holds now; the dialog is dismissed only after the range
     * is stored.
     */
    public void confirmRange() {
        selectedRange = new DateRange(getStartDate(), getEndDate());
        dismissHandler.dismiss();
    }

    /**
     * Pending is cleared before the working range so observers of both see a consistent empty
     * state.
     */
    public void resetRange() {
        pendingRangeSubject.e(new DateRange());
        rangeSubject.e(new DateRange());
    }

    /**
     * Despite the name, this updates only the working range; pendingRangeSubject is left
     * unchanged.
     */
    public void setPendingRange(e_2 start, e_2 end) {
        rangeSubject.e(new DateRange(start, end));
    }

    public e_2 getStartDate() {
        return rangeSubject.W0().start;
    }

    public e_2 getEndDate() {
        return rangeSubject.W0().end;
    }

    public o<DateRange> rangeStream() {
        return rangeSubject.f0();
    }

    public o<DateRange> pendingRangeStream() {
        return pendingRangeSubject.f0();
    }

    public VerticalDayPickerView.SelectionMode getPickerMode() {
        return VerticalDayPickerView.SelectionMode.Range;
    }

    public abstract e_2 getMinDate();

    public abstract e_2 getMaxDate();

    /**
     * Stores the range as the baseline for change detection before emitting, so changedStream
     * reports false for this emission.
     */
    public void selectRange(e_2 start, e_2 end) {
        selectedRange = new DateRange(start, end);
        emitRange(start, end);
    }

    public abstract RangeDirection getDirection();

    public o<Boolean> changedStream() {
        return rangeSubject.k0(range -> isChangedFrom(range));
    }

    public o<Boolean> startSetStream() {
        return rangeSubject.k0(DateRange::hasStart);
    }


    public enum RangeDirection {
        FROM_START_TO_END,
        FROM_END_TO_START
    }

    public void setRange(DateRange range) {
        setPendingRange(range.start, range.end);
    }

    /**
     * Both streams get separate DateRange instances built from the same dates.
     */
    public void emitRange(e_2 start, e_2 end) {
        pendingRangeSubject.e(new DateRange(start, end));
        rangeSubject.e(new DateRange(start, end));
    }
}
