/*
 * Loads past reports, optionally limited to a date range, and opens a chosen one. Range changes
 * from the repository become start-of-day instants in the device zone and are fed to setDateRange,
 * which normalizes the bounds and calls loadReports. loadReports sets the loading state and
 * fetches either every report or those between the bounds. On the main thread it then sets READY
 * or EMPTY and fills the list, or sets an error state on failure. Choosing a report stores it as a
 * previous report before its history opens.
 */
package com.ralvadex.dm.lib.report.dealer;

import android.util.Pair;

import com.melvitec.sdk.model.Report;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.core.dates.DateRange;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.health.ui.HealthPresenter;
import com.ralvadex.dm.lib.session.model.SessionInfo;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import io.reactivex.Single;

import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.ChronoUnit;

public class ReportsHistoryViewModel extends BaseViewModel {

    private HealthPresenter navigator;
    private VehicleHealthManager repository;
    private ObservableList<Report> reportsList;
    private Pair<Instant, Instant> dateRange;
    /**
     * Has no initial value; each loadReports run emits whether a range was applied.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> dateRangeSetSubject = io.reactivex.subjects.BehaviorSubject.create();

    public ReportsHistoryViewModel(
            BaseActivity activity,
            UserSessionManager sessionManager,
            HealthPresenter navigator,
            VehicleHealthManager repository) {

        super(activity, sessionManager);

        this.navigator = navigator;
        this.repository = repository;
        reportsList = new ObservableList<>();

        addDisposable(
                repository.observeHealthStatus().subscribe(datesRange -> onDatesChanged(datesRange)));
    }

    private void onDatesChanged(DateRange range) {
        // A null LocalDate stays null, so an empty range clears the filter in setDateRange.
        setDateRange(
                range.start == null ? null : range.start.atStartOfDay(ZoneId.systemDefault()).toInstant(),
                (range.end == null ? null : range.end.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    public io.reactivex.Observable<LoadState> getState() {
        return viewState.asObservable();
    }

    public io.reactivex.subjects.BehaviorSubject<Boolean> isDateRangeSet() {
        return dateRangeSetSubject;
    }

    public ObservableList<Report> getReports() {
        return reportsList;
    }

    @Override
    public void clearDisposables() {
        super.clearDisposables();
    }

    public void loadReports() {
        viewState.setValue(LoadState.LOADING);
        Single<List<Report>> request;
        // Without a range every report is requested; otherwise the two stored bounds are passed as
        // they are.
        if(dateRange == null){
            request = repository.getReports();
        }else{
            request = repository.getReportsBetween(dateRange.first, dateRange.second);
        }
        addDisposable(request
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onReportsLoaded, this::onHistoryLoadFailed));
        // Emitted once the request is subscribed, reflecting the range used for this load.
        dateRangeSetSubject.onNext(dateRange != null);
    }

    private void onHistoryLoadFailed(Throwable e){
        timber.log.Timber.e(e,"Can't load reports history");
        viewState.setValue(LoadState.fromError(e));
    }

    private void onReportsLoaded(List<Report> reports){
        viewState.setValue(reports.isEmpty() ? LoadState.EMPTY : LoadState.READY);
        reportsList.setAll(reports);
    }

    public void navigateBack() {
        navigator.openChoosePeriod();
    }

    public void openReport(Report report) {
        // The report's id and its date, converted to the user's local date, are stored as a
        // previous-report SessionInfo before the history screen opens.
        repository.setHealthData(
                SessionInfo.createPreviousReport(
                        report.getId(),
                        DateTimeUtilsKt.toUserLocalDate(report.getDate())));
        navigator.openReportHistory();
    }

    public void setDateRange(Instant startDate, Instant endDate) {
        if (startDate == null && endDate == null) {
            dateRange = null;
        } else {
            if (endDate == null) {
                endDate = startDate;
            }
            // The end is pushed to the last nanosecond of its day: with start and end both at
            // midnight of day D, the end becomes midnight of D+1 minus 1 ns. With only an end, the
            // start stays null and the end is not extended.
            if (startDate != null && endDate != null) {
                endDate = endDate.plus(1, ChronoUnit.DAYS);
                endDate = endDate.minusNanos(1);
            }

            dateRange = Pair.create(startDate, endDate);
        }

        // Every call reloads, including a clear, so any range change triggers a new fetch.
        loadReports();
    }
}
