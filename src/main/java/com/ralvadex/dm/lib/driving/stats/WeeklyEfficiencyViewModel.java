/*
 * Shows driving efficiency over a seven-day window and lets the user page through it a week at a
 * time. The window lives in dateRange, and the label, the button states and each load are derived
 * from it, while selectedDateState mirrors its start for the score chart. Each load requests daily
 * statistics across the whole window and publishes a summary, a week of chart scores, the units
 * chart and a motivational message. Tapping a chart score opens the day screen for that score's
 * date, through ServiceLocator.locationHolder's dayDestination.
 */
package com.ralvadex.dm.lib.driving.stats;

import com.melvitec.sdk.model.DailyStatistics;
import com.melvitec.sdk.model.ScoreChartValue;
import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.preferences.MutableStateObservable;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.efficiency.DrivingScoreUtils;
import com.ralvadex.dm.lib.stats.viewmodel.MotivationalViewModel;
import com.ralvadex.dm.lib.stats.viewmodel.StatItemViewModel;
import com.ralvadex.dm.lib.stats.viewmodel.UnitsViewModel;
import com.ralvadex.dm.lib.driving.model.DateRange;
import com.ralvadex.dm.lib.history.detail.ForbiddenAwareSource;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.threeten.bp.Instant;
import org.threeten.bp.temporal.ChronoUnit;

public class WeeklyEfficiencyViewModel extends DrivingStatsViewModel implements ValueConsumer<ScoreChartValue> {

    /**
     * Holds the current window. The label and next-button streams map over it, and the
     * previous-button stream combines it with the activation date.
     */
    private MutableStateObservable<DateRange> dateRange = new MutableStateObservable<>();

    public WeeklyEfficiencyViewModel(BaseActivity baseActivity,
                                     UserSessionManager userSessionManager,
                                     Navigator navigator,
                                     Analytics tracker,
                                     ValueFormatter valueFormatter,
                                     DateTextFormatter dateFormatter,
                                     UnitSettings units,
                                     VehicleInteractor statsRepository) {
        super(baseActivity, userSessionManager, navigator, tracker, valueFormatter, dateFormatter, units, statsRepository);
        // resetRange has to run first, because the next two lines read the window it sets. This
        // first load skips the analytics event that updateRange records.
        resetRange();
        selectedDateState.set(getRange().getStart());
        loadRange(getRange().getStart(), getRange().getEnd());
    }

    private void resetRange() {
        Instant today = Instant.now();
        // The window ends one minute short of 24 hours after now. For example, if now is Wednesday
        // 10:00, this gives Thursday 09:59, and the start is the previous Friday at 09:59.
        Instant currentDate = today.plus(1, ChronoUnit.DAYS).minus(1, ChronoUnit.MINUTES);
        Instant weekBefore = currentDate.minus(6, ChronoUnit.DAYS);
        setRange(new DateRange(weekBefore, currentDate));
    }

    private void setRange(DateRange range) {
        dateRange.setValue(range);
    }

    private DateRange getRange() {
        return dateRange.getValue();
    }

    private void shiftRangeForward() {
        // Both ends move by 7 times 86,400 seconds, so the window keeps its length and its time of
        // day.
        setRange(new DateRange(getRange().getStart().plus(7L, ChronoUnit.DAYS), getRange().getEnd().plus(7L, ChronoUnit.DAYS)));
    }

    private void shiftRangeBack() {
        setRange(new DateRange(getRange().getStart().minus(7L, ChronoUnit.DAYS), getRange().getEnd().minus(7L, ChronoUnit.DAYS)));
    }

    private String formatRange(DateRange range) {
        return getContext().getString(R.string.weeklyDateRange, dateFormatter.formatDate(range.getStart()), dateFormatter.formatDate(range.getEnd()));
    }

    /**
     * Loads the given bounds directly. Callers that want selectedDateState and the analytics event
     * kept in step go through updateRange instead.
     */
    protected void loadRange(Instant start, Instant end) {
        publishEmpty();
        Single<DailyStatistics> stats = getStatsRepository().getDailyStatistics(start, end).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ForbiddenAwareSource<DailyStatistics> subscriber = new ForbiddenAwareSource<DailyStatistics>(getBaseActivity(), getUserSessionManager()) {
            @Override
            public void onSuccess(DailyStatistics stats) {
                super.onSuccess(stats);
                publishRangeStats(stats);
            }
        };
        stats.subscribeWith(subscriber);
        addDisposable((io.reactivex.disposables.Disposable) subscriber);
    }

    public void updateRange(DateRange range) {
        tracker.trackEvent(R.string.GoogleAnalytics_Download_Trip_Data);
        // This is set before loading, because publishRangeStats reads it to lay out the week's
        // scores.
        selectedDateState.set(range.getStart());
        loadRange(range.getStart(), range.getEnd());
    }

    @Override
    public Observable<String> getDateLabel() {
        return dateRange.map(this::formatRange);
    }

    @Override
    public Observable<FlaggedValue<Boolean>> getPreviousEnabled() {
        // The value is true when the activation date lies before the window's start or after its
        // end. A date equal to either bound counts as inside and gives false.
        return Observable.combineLatest(selectedDateLive, dateRange, this::isInRange).map(v -> new FlaggedValue<>(v,true));
    }

    @Override
    public String getTitle() {
        return getString(R.string.driving_efficiency);
    }

    @Override
    public Observable<FlaggedValue<Boolean>> getNextEnabled() {
        // The value is true while the window's end is before the current moment.
        return dateRange.map(this::isRangeEndToday).map(v -> new FlaggedValue<>(v,true));
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.driving_weekly);
    }

    @Override
    public void moveToPrevious() {
        shiftRangeBack();
        // There is no lower bound here, so paging back is limited only by what the button state
        // allows.
        updateRange(getRange());
    }

    @Override
    public void moveToNext() {
        // The shift always happens first, and only the shifted window is checked against now.
        shiftRangeForward();
        //clamp date in future to today
        if (!isRangeEndToday(getRange())) {
            // resetRange rebuilds the window from Instant.now(), so the clamped window ends 23
            // hours 59 minutes after now, not at the shifted end.
            resetRange();
        }
        updateRange(getRange());
    }

    @Override
    public void accept(ScoreChartValue scoreClicked) {
        // Opens the day screen for the tapped score's date; the week view itself stays unchanged.
        navigator.navigateTo(ServiceLocator.locationHolder.dayDestination(scoreClicked.getDate()));
    }

    protected void publishRangeStats(DailyStatistics stats) {
        summaryState.set(new StatItemViewModel(getContext(), valueFormatter, stats));
        // The window start from selectedDateState is combined with the returned score chart to
        // build the week of chart values.
        scoreChartState.set(DrivingScoreUtils.fillWeekScores(selectedDateState.get(), stats.getScoreChart()));
        chartState.set(new UnitsViewModel(getContext(), stats, units.getUnits()));
        statsSubject.onNext(new MotivationalViewModel(getContext(), stats.getMotivationalMessage()));
    }

    protected boolean isInRange(Instant date, DateRange selectedRange) {
        return date.isBefore(selectedRange.getStart())
                || date.isAfter(selectedRange.getEnd());
    }

    protected boolean isRangeEndToday(DateRange selectedRange) {
        // Compares against Instant.now() each time it is called, so the same window can change
        // from true to false as time passes.
        return selectedRange.getEnd().isBefore(Instant.now());
    }

    @Override
    public boolean isRangeSelection() {
        // This is the only screen shown here that selects a range rather than a single day.
        return true;
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }
}
