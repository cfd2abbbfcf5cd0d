/*
 * Shows the statistics of one history entry, identified by an id taken from the injection scope,
 * with no navigation between periods. Previous and next are reported as false, and the move
 * methods do nothing. The constructor loads the entry once; on success the result is kept in
 * historyStats for sharing and published through the base class's hourly path.
 */
package com.ralvadex.dm.lib.driving.stats;

import android.graphics.Bitmap;

import com.melvitec.sdk.model.HistoryStatistics;
import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.history.detail.ForbiddenAwareSource;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Single;

public class HistoryViewModel extends DrivingStatsViewModel {

    /**
     * This stays null until the load succeeds, and shareChart does nothing while it is null.
     */
    private HistoryStatistics historyStats;

    public HistoryViewModel(BaseActivity baseActivity,
                            UserSessionManager userSessionManager,
                            Navigator navigator,
                            Analytics tracker,
                            ValueFormatter valueFormatter,
                            DateTextFormatter dateFormatter,
                            UnitSettings units,
                            VehicleInteractor statsRepository,
                            @com.ralvadex.dm.lib.efficiency.di.DrivingEfficiencyScope String historyId) {
        super(baseActivity, userSessionManager, navigator, tracker, valueFormatter, dateFormatter, units, statsRepository);
        // The single load for this screen starts here; nothing else calls loadHistory.
        loadHistory(historyId);
    }

    private String getLoadingTitle() {
        return getString(R.string.loading);
    }

    @Override
    public Observable<String> getDateLabel() {
        // fromCallable reads the string at each subscription. The label is the loading text and is
        // not replaced once data arrives.
        return Observable.fromCallable(this::getLoadingTitle);
    }

    @Override
    public Observable<FlaggedValue<Boolean>> getPreviousEnabled() {
        // Both values of the FlaggedValue are false here, whereas the daily and weekly screens
        // pass true as the second value.
        return Observable.just(new FlaggedValue<>(false, false));
    }

    @Override
    public String getTitle() {
        return getString(R.string.driving_efficiency);
    }

    @Override
    public Observable<FlaggedValue<Boolean>> getNextEnabled() {
        return Observable.just(new FlaggedValue<>(false, false));
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.route);
    }

    @Override
    public void shareChart(String fileName, Bitmap bitmap) {
        if (historyStats != null) {
            // Unlike the base version, the message uses the entry's own formatted date; the
            // fileName parameter is not used.
            String message = getContext().getString(R.string.shared_day_definition, dateFormatter.formatDate(historyStats.getDate()), summaryState.get().valueText);
            DisplayUtils2.shareImage(getContext(), bitmap, message);
        }
    }

    @Override
    public void moveToPrevious() { }

    @Override
    public void moveToNext() { }

    protected void loadHistory(String historyId) {
        tracker.trackEvent(R.string.GoogleAnalytics_Download_Trip_Data);
        // Placeholders are published before the request, so summaryState has a value from
        // construction onwards.
        publishEmpty();
        Single<HistoryStatistics> stats = getStatsRepository().getHistoryStatistics(historyId).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ForbiddenAwareSource<HistoryStatistics> subscriber = new ForbiddenAwareSource<HistoryStatistics>(getBaseActivity(), getUserSessionManager()) {
            @Override
            public void onSuccess(HistoryStatistics stats) {
                super.onSuccess(stats);
                // The entry is stored before publishing, so shareChart can already use it once the
                // views show the data.
                historyStats = stats;
                publishHourly(stats);
            }
        };
        stats.subscribeWith(subscriber);
        addDisposable((Disposable) subscriber);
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
