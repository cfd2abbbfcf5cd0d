/*
 * Shows driving statistics for a single day and lets the user step one day back or forward. The
 * chosen day lives in selectedDate, and the date label and the next-button state are derived from
 * it. The previous-button state combines it with the activation date that the base class loads.
 * Each change of day calls loadDay, which clears the views, asks the repository for that day's
 * statistics and publishes the result on the main thread.
 */
package com.ralvadex.dm.lib.driving.stats;

import com.melvitec.sdk.model.DailyStatistics;
import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.preferences.MutableStateObservable;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.stats.viewmodel.MotivationalViewModel;
import com.ralvadex.dm.lib.stats.viewmodel.StatItemViewModel;
import com.ralvadex.dm.lib.stats.viewmodel.UnitsViewModel;
import com.ralvadex.dm.lib.history.detail.ForbiddenAwareSource;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.threeten.bp.Instant;
import org.threeten.bp.temporal.ChronoUnit;

public class DrivingDailyViewModel extends DrivingStatsViewModel {

    /**
     * This is the day currently shown. Observers of the label and of the next-button state are
     * driven from it, so it must be changed only through setSelectedDate.
     */
    private MutableStateObservable<Instant> selectedDate = new MutableStateObservable<>();

    public DrivingDailyViewModel(BaseActivity baseActivity,
                                 UserSessionManager userSessionManager,
                                 Navigator navigator,
                                 Analytics tracker,
                                 ValueFormatter valueFormatter,
                                 DateTextFormatter dateFormatter,
                                 UnitSettings units,
                                 VehicleInteractor statsRepository,
                                 Instant selectedDate) {
        super(baseActivity, userSessionManager, navigator, tracker, valueFormatter, dateFormatter, units, statsRepository);
        // The value is set before loadDay because loadDay reads it back through getSelectedDate.
        this.selectedDate.setValue(selectedDate);
        // Building the view model starts a repository request and an analytics event straight
        // away.
        loadDay(getSelectedDate());
    }

    private void setSelectedDate(Instant date) {
        selectedDate.setValue(date);
    }
    private Instant getSelectedDate() {
        return selectedDate.getValue();
    }

    private String formatDate(Instant date) {
        return dateFormatter.formatDate(date);
    }

    @Override
    public Observable<String> getDateLabel() {
        return selectedDate.map(this::formatDate);
    }

    @Override
    public Observable<FlaggedValue<Boolean>> getPreviousEnabled() {
        // Emits nothing until both sources hold a value, which means it waits for the activation
        // date. The value is true when the activation date lies strictly before the selected day.
        return Observable.combineLatest(selectedDateLive, selectedDate, this::isBefore).map(v -> new FlaggedValue<>(v, true));
    }

    @Override
    public String getTitle() {
        return getString(R.string.driving_daily_title);
    }

    @Override
    public Observable<FlaggedValue<Boolean>> getNextEnabled() {
        // The value is true while the selected instant lies before the current moment, and false
        // once it reaches or passes now.
        return selectedDate.map(this::isToday).map(v -> new FlaggedValue<>(v, true));
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.driving_daily);
    }

    @Override
    public void moveToPrevious() {
        // Instant arithmetic treats a day as exactly 86,400 seconds, so the step ignores time
        // zones and daylight saving. Neither move method checks the button states itself.
        setSelectedDate(getSelectedDate().minus(1, ChronoUnit.DAYS));
        loadDay(getSelectedDate());
    }

    @Override
    public void moveToNext() {
        setSelectedDate(getSelectedDate().plus(1, ChronoUnit.DAYS));
        loadDay(getSelectedDate());
    }

    /**
     * Writes the summary, the units chart and the motivational message in the same order as
     * publishEmpty, which replaces the placeholders with real values.
     */
    protected void publishDailyStats(DailyStatistics stats) {
        summaryState.set(new StatItemViewModel(getContext(), valueFormatter, stats));
        chartState.set(new UnitsViewModel(getContext(), stats, units.getUnits()));
        statsSubject.onNext(new MotivationalViewModel(getContext(), stats.getMotivationalMessage()));
    }

    protected boolean isBefore(Instant date, Instant next) {
        return date.isBefore(next);
    }

    protected boolean isToday(Instant date) {
        return date.isBefore(Instant.now());
    }

    /**
     * Counts one analytics event for each load, including the first one made from the constructor.
     */
    protected void loadDay(Instant date) {
        tracker.trackEvent(R.string.GoogleAnalytics_Download_Trip_Data);
        // Placeholders go out first, so the previous day's figures are not left on screen while
        // the request runs.
        publishEmpty();
        // The window is 24 hours minus one minute counted from date itself. For example, 00:00
        // gives 23:59 the same day, and 08:30 gives 08:29 the next day.
        Instant endOfDay = date.plus(1, ChronoUnit.DAYS).minus(1, ChronoUnit.MINUTES);
        // Results are moved to the main thread because onSuccess writes the binding fields and the
        // subject.
        Single<DailyStatistics> stats = getStatsRepository().getDailyStatistics(date, endOfDay).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ForbiddenAwareSource<DailyStatistics> subscriber = new ForbiddenAwareSource<DailyStatistics>(getBaseActivity(), getUserSessionManager()) {
            @Override
            public void onSuccess(DailyStatistics stats) {
                // The base handling runs first, and only then are the stats published.
                super.onSuccess(stats);
                publishDailyStats(stats);
            }
        };
        stats.subscribeWith(subscriber);
        // The subscriber is added to the view model's disposables, so this request is tracked
        // together with the others.
        addDisposable((io.reactivex.disposables.Disposable) subscriber);
    }

    @Override
    public boolean isRangeSelection() {
        return false;
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }
}
