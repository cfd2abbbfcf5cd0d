/*
 * Abstract view model for choosing a dealer time slot. initialize reads request type, filter and
 * dealer from subclass hooks, sets the month title, clears the repository cache and loads today.
 * loadTimeSlots checks the cache for the chosen day; on a miss it fetches three months starting at
 * that day and reads the cache again. The result becomes DateRange or TimeSlotsFilter rows in
 * items, with past slots dropped for today, and it drives the view state plus the column count,
 * loading and retry streams. Choosing a slot converts its times into instants using the dealer's
 * UTC offset and passes them to the subclass's setDateRange.
 */
package com.ralvadex.dm.lib.presenters;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.RequestType;
import com.melvitec.sdk.model.TimeSlot;
import com.melvitec.sdk.model.TimeSlotsByDate;
import com.melvitec.sdk.model.TimeSlotsShowType;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ErrorReportingObserver;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.requests.model.DateRange;
import com.ralvadex.dm.lib.requests.model.TimeSlotsFilter;
import com.ralvadex.dm.lib.timeslots.repository.TimeSlotsRepository;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public abstract class TimeSlotsPresenter extends BaseViewModel {
    private TimeSlotsRepository repository;
    private RequestType requestType;
    private String filterString;
    private Dealer dealer;
    /**
     * Holds the formatted month name set in initialize.
     */
    private ObservableField<String> filterField = new ObservableField<>("");
    public final ObservableList<Object> items = new ObservableList<>();
    /**
     * Set by loadTimeSlots and read by the fetch helpers and onTimeSlotSelected, so it must be set
     * before any of them runs.
     */
    private LocalDate selectedDate;

    /**
     * Starts true, so the view shows loading until the first result or error arrives.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> loadingSubject = io.reactivex.subjects.BehaviorSubject.createDefault(true);
    private final io.reactivex.subjects.BehaviorSubject<Integer> columnCountSubject = io.reactivex.subjects.BehaviorSubject.createDefault(1);
    /**
     * Emits once for each failed load so the view can offer a retry.
     */
    private final io.reactivex.subjects.PublishSubject<Object> retrySubject = io.reactivex.subjects.PublishSubject.create();
    private UnitSettings unitSettings;
    private DateTextFormatter dateFormatter;

    public TimeSlotsPresenter(
            BaseActivity activity,
            UserSessionManager userSession,
            TimeSlotsRepository repository,
            UnitSettings unitSettings,
            DateTextFormatter dateFormatter
    ) {
        super(activity, userSession);
        this.repository = repository;
        this.unitSettings = unitSettings;
        this.dateFormatter = dateFormatter;
    }

    /**
     * INTERVAL and DATE_START get a width-based column count. All other show types use a single
     * column.
     */
    private void applyColumnCount(TimeSlotsShowType showType) {
        switch (showType) {
            case INTERVAL:
            case DATE_START:
                columnCountSubject.onNext(computeColumnCount(showType));
                break;
            default:
                columnCountSubject.onNext(1);
                break;
        }
    }

    /**
     * Integer division of the screen width by the pixel width of one slot plus its margin. For
     * DATE_START that is 103 + 16 = 119 dp; if dpToPx turns this into 357 px on a 1080 px screen,
     * the result is 3 columns.
     */
    private int computeColumnCount(TimeSlotsShowType showType) {
        switch (showType) {
            case DATE_START:
                return DisplayUtils2.getScreenWidth(getContext()) / DisplayUtils2.dpToPx(getContext(),
                        TimeSlotWidth.SMALL.maxWidth + TimeSlotWidth.MARGIN.maxWidth);
            case INTERVAL:
                // The 24-hour clock uses the MEDIUM width (163 dp); the 12-hour clock uses the
                // wider LARGE width (195 dp).
                if (unitSettings.uses24HourClock()) {
                    return DisplayUtils2.getScreenWidth(getContext()) / DisplayUtils2.dpToPx(getContext(),
                            TimeSlotWidth.MEDIUM.maxWidth + TimeSlotWidth.MARGIN.maxWidth);
                } else {
                    return DisplayUtils2.getScreenWidth(getContext()) / DisplayUtils2.dpToPx(getContext(),
                            TimeSlotWidth.LARGE.maxWidth + TimeSlotWidth.MARGIN.maxWidth);
                }
            default:
                return 1;
        }
    }

    /**
     * The Disposable parameter matches the Consumer signature that doOnSubscribe expects.
     */
    private void showLoading(io.reactivex.disposables.Disposable disposable) {
        loadingSubject.onNext(Boolean.TRUE);
    }

    /**
     * The result comes from reading the cache again for selectedDate, not from the list the range
     * fetch returned.
     */
    private SingleSource fetchTimeSlots(List<TimeSlotsByDate> cachedTimeSlots) {
        return repository.getCachedDay(requestType, selectedDate, dealer, filterString);
    }

    /**
     * A cache hit passes the same Optional through. On a miss the range runs from selectedDate to
     * three months later; for example, 31 January fetches through 30 April, because plusMonths
     * clamps to the month's last day.
     */
    private SingleSource fetchTimeSlotsIfAvailable(Optional<TimeSlotsByDate> cachedTimeSlots) {
        if (cachedTimeSlots.isPresent()) {
            return Single.just(cachedTimeSlots);
        } else {
            return repository.fetchDateRange(requestType, selectedDate, selectedDate.plusMonths(3), dealer, filterString)
                // Show the loading state when the fetch starts
                .doOnSubscribe(this::showLoading)
                // Try again to pull the requested day
                .flatMap(this::fetchTimeSlots);
        }
    }

    public void reloadTimeSlots() {
        loadTimeSlots(selectedDate);
    }

    public void loadTimeSlots(LocalDate dateOfTimeSlots) {
        // Updated first because the flatMap helpers read selectedDate rather than receiving the
        // date as an argument.
        selectedDate = dateOfTimeSlots;

        Single<Optional<TimeSlotsByDate>> load =
            // Check the cache first
            repository.getCachedDay(requestType, selectedDate, dealer, filterString)
                // If data is not there then fetch it and check again
                .flatMap(this::fetchTimeSlotsIfAvailable)
                // Display all fetched results on the UI thread
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ErrorForwardingSingleObserver<Optional<TimeSlotsByDate>> observer =
                new ErrorForwardingSingleObserver<Optional<TimeSlotsByDate>>(getBaseActivity(), getErrorHandler()) {
            @Override
            public void onSuccess(Optional<TimeSlotsByDate> optionalTimeSlots) {
                // The superclass success handling runs before loading is turned off and the rows
                // are built.
                super.onSuccess(optionalTimeSlots);
                loadingSubject.onNext(false);

                if (optionalTimeSlots.isPresent()) {
                    TimeSlotsByDate timeSlots = optionalTimeSlots.get();
                    List<TimeSlot> timeSlotItems = timeSlots.getTimeslots();
                    List<Object> filteredTimeSlots = new ArrayList<>();

                    // SINGLE_DAY shows only the first slot's start and end as one DateRange; any
                    // later slots are ignored.
                    if (timeSlots.getShowType() == TimeSlotsShowType.SINGLE_DAY) {
                        // A single day is shown as one range built from the first slot
                        if (!timeSlotItems.isEmpty()) {
                            DateRange range = new DateRange(timeSlotItems.get(0).getStart(), timeSlotItems.get(0).getEnd());
                            filteredTimeSlots.add(range);
                        }
                    } else {
                        // For today, filter out the time slots that are in the past
                        boolean isToday = DateTimeUtilsKt.toUserLocalDate(timeSlots.getDate()).isEqual(LocalDate.now());
                        LocalTime todayTime = LocalTime.now();
                        if (dealer.getUtcDiff() != null) {
                            todayTime = DateTimeUtilsKt.toLocalDateTime2(Instant.now(), dealer.getUtcDiff()).toLocalTime();
                        }

                        for (TimeSlot timeSlot : timeSlotItems) {
                            if (!isToday || !timeSlot.getStart().isBefore(todayTime)) {
                                filteredTimeSlots.add(
                                        new TimeSlotsFilter(timeSlot.getStart(),
                                                timeSlot.getEnd(),
                                                timeSlot.getIsAvailable(),
                                                timeSlots.getShowType())
                                );
                            }
                        }
                    }

                    // The column count is pushed before the rows are replaced, so the grid has its
                    // new width when the items change.
                    applyColumnCount(timeSlots.getShowType());
                    items.replaceAll(filteredTimeSlots);

                    // NONE, or no slots left after filtering, gives EMPTY. A day whose slots have
                    // all passed is therefore shown as empty.
                    if (timeSlots.getShowType() == TimeSlotsShowType.NONE || filteredTimeSlots.isEmpty()) {
                        viewState.setState(LoadState.EMPTY);
                    } else {
                        viewState.setState(LoadState.READY);
                    }
                } else {
                    viewState.setState(LoadState.EMPTY);
                }
            }

            @Override
            public void handleError(Throwable e) {
                // Ends the loading state and signals the retry stream after the superclass has
                // handled the error.
                super.handleError(e);
                loadingSubject.onNext(false);
                retrySubject.onNext(new Object());
            }
        };

        load.subscribeWith(observer);
        // Tracking the observer lets clearing disposables cancel a load that is still in flight.
        this.addDisposable((io.reactivex.disposables.Disposable) observer);
    }

    /**
     * Joins selectedDate with the slot's start and end times and converts both to instants using
     * the dealer's UTC offset.
     */
    public void onTimeSlotSelected(TimeSlotsFilter item) {
        setDateRange(
                DateTimeUtilsKt.toInstant2(selectedDate.atTime(item.getStart()), dealer.getUtcDiff()),
                DateTimeUtilsKt.toInstant2(selectedDate.atTime(item.getEnd()), dealer.getUtcDiff()),
                item.getShowType()
        );
    }

    public Observable<Integer> getColumnCountStream() {
        return columnCountSubject.hide();
    }

    /**
     * Despite its name, this returns the view-state stream.
     */
    public Observable<LoadState> getTitleStream() {
        return viewState.asObservable();
    }

    public abstract void refresh();

    public Observable<Object> getRetryStream() {
        return retrySubject.hide();
    }

    public abstract void setDateRange(final Instant startDate, final Instant endDate, TimeSlotsShowType showType);

    public Integer getTitleRes() {
        return null;
    }

    /**
     * The subclass hooks are read here, so subclasses must be able to answer them by the time
     * initialize is called. Passing NONE to applyColumnCount resets the grid to one column before
     * the first load.
     */
    public void initialize(Bundle savedState) {
        requestType = getRequestType();
        filterString = getFilterString();
        dealer = getDealer();
        LocalDateTime now = LocalDateTime.now();
        // try to initialize the filterField before calling loadTimeSlots.
        filterField.set(dateFormatter.formatMonthName(now));
        applyColumnCount(TimeSlotsShowType.NONE);

        // Clear the cache before the first load
        ErrorReportingObserver clearObserver = new ErrorReportingObserver(getBaseActivity(), getErrorHandler());
        repository.clear().subscribeWith(clearObserver);
        addDisposable((io.reactivex.disposables.Disposable) clearObserver);

        loadTimeSlots(now.toLocalDate());
    }

    protected String getFilterString() {
        return null;
    }

    protected abstract RequestType getRequestType();

    protected abstract Dealer getDealer();

    public Observable<Boolean> getLoadingStream() {
        return loadingSubject.hide();
    }

    public enum TimeSlotWidth {
        /**
         * Widths are in dp; computeColumnCount converts them with dpToPx.
         */
        SMALL(103), MEDIUM(163), LARGE(195), MARGIN(16);

        public int maxWidth;

        TimeSlotWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }
    }
}
