package com.ralvadex.dm.lib.driving.stats;

import com.melvitec.sdk.model.DailyStatistics;
import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.core.analytics.Analytics;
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

import g.a.o;
import g.a.v;

import org.threeten.bp.d_2;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Shows the statistics of a single day and lets the user step back or forward by one day at a
 * time.
 */
public class DrivingDailyViewModel extends DrivingStatsViewModel {

    private MutableStateObservable<d_2> selectedDate = new MutableStateObservable<>();

    public DrivingDailyViewModel(BaseActivity baseActivity,
                                 UserSessionManager userSessionManager,
                                 Navigator navigator,
                                 Analytics tracker,
                                 ValueFormatter resources,
                                 DateTextFormatter shareHelper,
                                 UnitSettings units,
                                 VehicleInteractor statsRepository,
                                 d_2 selectedDate) {
        super(baseActivity, userSessionManager, navigator, tracker, resources, shareHelper, units, statsRepository);
        // The date must be set before loadDay, because loadDay reads it back through
        // getSelectedDate.
        this.selectedDate.setValue(selectedDate);
        loadDay(getSelectedDate());
    }

    private void setSelectedDate(d_2 date) {
        selectedDate.setValue(date);
    }
    private d_2 getSelectedDate() {
        return selectedDate.getValue();
    }

    private String formatDate(d_2 date) {
        return shareHelper.formatDate(date);
    }

    @Override
    public o<String> getDateLabel() {
        // The label is recomputed each time the selected date changes.
        return selectedDate.k0(this::formatDate);
    }

    @Override
    public o<FlaggedValue<Boolean>> getPreviousEnabled() {
        // Combines the activation date with the selected date. It emits nothing until the
        // activation date has loaded in the parent constructor.
        return o.p(selectedDateLive, selectedDate, this::isBefore).k0(v -> new FlaggedValue<>(v, true));
    }

    @Override
    public String getTitle() {
        return getString(R.string.driving_daily_title);
    }

    @Override
    public o<FlaggedValue<Boolean>> getNextEnabled() {
        // The flag is computed by comparing the selected date with the value of d_2.O() at the
        // moment of each emission.
        return selectedDate.k0(this::isToday).k0(v -> new FlaggedValue<>(v, true));
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.driving_daily);
    }

    @Override
    public void moveToPrevious() {
        // Stepping moves by exactly one ChronoUnit.DAYS, then reloads data for the new date.
        setSelectedDate(getSelectedDate().r(1, ChronoUnit.DAYS));
        loadDay(getSelectedDate());
    }

    @Override
    public void moveToNext() {
        setSelectedDate(getSelectedDate().u(1, ChronoUnit.DAYS));
        loadDay(getSelectedDate());
    }

    protected void publishDailyStats(DailyStatistics stats) {
        summaryState.set(new StatItemViewModel(getContext(), resources, stats));
        chartState.set(new UnitsViewModel(getContext(), stats, units.getUnits()));
        // The motivational message goes through the subject, so observers of observeStats receive
        // it.
        statsSubject.e(new MotivationalViewModel(getContext(), stats.getMotivationalMessage()));
    }

    protected boolean isBefore(d_2 date, d_2 next) {
        return date.H(next);
    }

    protected boolean isToday(d_2 date) {
        return date.H(d_2.O());
    }

    protected void loadDay(d_2 date) {
        tracker.trackEvent(R.string.GoogleAnalytics_Download_Trip_Data);
        // The empty state is published first, so the previous day's figures are not shown while
        // the request is in flight.
        publishEmpty();
        // The query end is one day later minus one minute, so it covers the selected day without
        // reaching the next one. For example, a 00:00 start gives a 23:59 end.
        d_2 endOfDay = date.u(1, ChronoUnit.DAYS).r(1, ChronoUnit.MINUTES);
        // B with g.a.a0.c.a.a() is applied before subscribing, so onSuccess updates the observable
        // fields on that scheduler.
        v<DailyStatistics> stats = getStatsRepository().getDailyStatistics(date, endOfDay).B(g.a.a0.c.a.a());
        ForbiddenAwareSource<DailyStatistics> subscriber = new ForbiddenAwareSource<DailyStatistics>(getActivity(), getUserSessionManager()) {
            @Override
            public void onSuccess(DailyStatistics stats) {
                super.onSuccess(stats);
                publishDailyStats(stats);
            }
        };
        stats.O(subscriber);
        // The subscriber is registered as a disposable so the request is tied to this view model's
        // lifetime.
        addDisposable((g.a.b0.c_2) subscriber);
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
