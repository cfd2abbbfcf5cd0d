/*
 * Base for a date-range picker dialog. Two BehaviorSubjects carry ranges: rangeSubject holds the
 * range currently shown and feeds the start, end, changed and start-set readings, while
 * pendingRangeSubject is written only by emitRange and resetRange. selectedRange is the committed
 * range that changedStream compares against; selectRange and confirmRange replace it. confirmRange
 * and dismiss close the dialog through the DismissHandler.
 */
package com.ralvadex.dm.lib.rx.callbacks;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.calendar.vertical.VerticalDayPickerView;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.rx.dialog.DismissHandler;
import com.ralvadex.dm.lib.core.dates.DateRange;

import io.reactivex.Observable;

import org.threeten.bp.LocalDate;

public abstract class RangePickerViewModel extends BaseViewModel {
    private DateRange selectedRange;
    private final DismissHandler dismissHandler;

    private final io.reactivex.subjects.BehaviorSubject<DateRange> rangeSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<DateRange> pendingRangeSubject = io.reactivex.subjects.BehaviorSubject.create();

    public RangePickerViewModel(BaseActivity activity, UserSessionManager navigator, DismissHandler handler) {
        super(activity, navigator);
        dismissHandler = handler;
        selectedRange = new DateRange();
    }

    private Boolean isChangedFrom(DateRange range) {
        return !range.equals(selectedRange);
    }

    public void dismiss() {
        dismissHandler.dismiss();
    }

    public void confirmRange() {
        // Snapshots the range now in rangeSubject; if nothing has been emitted yet, both dates
        // come from a new empty DateRange.
        selectedRange = new DateRange(getStartDate(), getEndDate());
        dismissHandler.dismiss();
    }

    public void resetRange() {
        // Both subjects get a new empty range, pending first, so subscribers to either stream see
        // the reset.
        pendingRangeSubject.onNext(new DateRange());
        rangeSubject.onNext(new DateRange());
    }

    public void setPendingRange(LocalDate start, LocalDate end) {
        // Writes only rangeSubject, so pendingRangeStream subscribers see nothing from this call.
        rangeSubject.onNext(new DateRange(start, end));
    }

    public LocalDate getStartDate() {
        return currentRange().start;
    }

    public LocalDate getEndDate() {
        return currentRange().end;
    }

    private DateRange currentRange() {
        // getValue is null until the first onNext, so reads made before any emission get a new
        // empty DateRange.
        DateRange range = rangeSubject.getValue();
        return range != null ? range : new DateRange();
    }

    public Observable<DateRange> rangeStream() {
        // hide() hands out the stream without the subject, so callers cannot push ranges into it.
        return rangeSubject.hide();
    }

    public Observable<DateRange> pendingRangeStream() {
        return pendingRangeSubject.hide();
    }

    public VerticalDayPickerView.SelectionMode getPickerMode() {
        return VerticalDayPickerView.SelectionMode.Range;
    }

    public abstract LocalDate getMinDate();

    public abstract LocalDate getMaxDate();

    public void selectRange(LocalDate start, LocalDate end) {
        selectedRange = new DateRange(start, end);
        emitRange(start, end);
    }

    public abstract RangeDirection getDirection();

    public Observable<Boolean> changedStream() {
        // selectedRange is read when each range is emitted, so a later confirmRange does not
        // re-evaluate earlier emissions.
        return rangeSubject.map(range -> isChangedFrom(range));
    }

    public Observable<Boolean> startSetStream() {
        return rangeSubject.map(DateRange::hasStart);
    }


    public enum RangeDirection {
        FROM_START_TO_END,
        FROM_END_TO_START
    }

    public void setRange(DateRange range) {
        setPendingRange(range.start, range.end);
    }

    public void emitRange(LocalDate start, LocalDate end) {
        pendingRangeSubject.onNext(new DateRange(start, end));
        rangeSubject.onNext(new DateRange(start, end));
    }
}
