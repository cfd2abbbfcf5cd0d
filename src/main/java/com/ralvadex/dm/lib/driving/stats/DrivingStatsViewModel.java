/*
 * Common base for the driving statistics screens. It holds the data-binding fields the views read,
 * a subject of motivational messages and the device's activation date, and declares the labelling
 * and navigation hooks that each subclass supplies. On construction it requests the device state
 * and stores its activation date in selectedDateLive on the main thread; subclasses combine that
 * date with their own period to enable the previous button. publishEmpty and publishHourly write
 * the same three outputs, so a subclass clears the screen first and then fills it when its data
 * arrives.
 */
package com.ralvadex.dm.lib.driving.stats;

import android.graphics.Bitmap;

import androidx.databinding.ObservableField;

import com.melvitec.sdk.model.DeviceState;
import com.melvitec.sdk.model.HourlyStatistics;
import com.melvitec.sdk.model.ScoreChartValue;
import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.preferences.MutableStateObservable;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.stats.viewmodel.MotivationalViewModel;
import com.ralvadex.dm.lib.stats.viewmodel.StatItemViewModel;
import com.ralvadex.dm.lib.stats.viewmodel.UnitsViewModel;
import com.ralvadex.dm.lib.history.detail.ForbiddenAwareSource;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import org.threeten.bp.Instant;

public abstract class DrivingStatsViewModel extends BaseViewModel {

    /**
     * Holds the summary shown for the current period. shareChart reads its valueText, so a value
     * must be set before sharing; every loader calls publishEmpty before requesting data.
     */
    public ObservableField<StatItemViewModel> summaryState = new ObservableField<>();
    public ObservableField<UnitsViewModel> chartState = new ObservableField<>();
    /**
     * Only the weekly subclass writes this field, and it holds the start of the week being shown.
     */
    public ObservableField<Instant> selectedDateState = new ObservableField<>();
    public ObservableField<List<ScoreChartValue>> scoreChartState = new ObservableField<>();
    /**
     * A BehaviorSubject replays the latest message to each new subscriber, so a view that
     * subscribes late still sees the current text.
     */
    protected io.reactivex.subjects.BehaviorSubject<MotivationalViewModel> statsSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Stays empty until the device state arrives, so combineLatest streams built on it emit
     * nothing before then.
     */
    protected MutableStateObservable<Instant> selectedDateLive = new MutableStateObservable<>();
    protected Navigator navigator;
    protected Analytics tracker;
    protected ValueFormatter valueFormatter;
    protected DateTextFormatter dateFormatter;
    protected UnitSettings units;
    private final VehicleInteractor statsRepository;

    public DrivingStatsViewModel(BaseActivity baseActivity, UserSessionManager userSessionManager, Navigator navigator, Analytics tracker, ValueFormatter valueFormatter, DateTextFormatter dateFormatter, UnitSettings units, VehicleInteractor statsRepository) {
        super(baseActivity, userSessionManager);
        this.navigator = navigator;
        this.tracker = tracker;
        this.valueFormatter = valueFormatter;
        this.dateFormatter = dateFormatter;
        this.units = units;
        this.statsRepository = statsRepository;
        // map is placed after observeOn, so getActivationDate runs on the main thread together
        // with the store in onSuccess.
        Single<Instant> activationTime = statsRepository.getDeviceState()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(DeviceState::getActivationDate);
        ForbiddenAwareSource<Instant> subscriber = new ForbiddenAwareSource<Instant>(getBaseActivity(), userSessionManager) {
            @Override
            public void onSuccess(Instant selectedDate) {
                selectedDateLive.setValue(selectedDate);
            }
        };
        activationTime.subscribeWith(subscriber);
        // The cast relies on ForbiddenAwareSource also being a Disposable. Adding it to the
        // disposables keeps the request tracked with the subclass loaders.
        addDisposable((io.reactivex.disposables.Disposable) subscriber);
    }

    public Observable<MotivationalViewModel> observeStats() {
        // hide() hands out a plain Observable, so callers cannot cast it back and push messages.
        return statsSubject.hide();
    }
    public VehicleInteractor getStatsRepository() {
        return statsRepository;
    }

    /**
     * Writes placeholder objects built without statistics into all three outputs, in the same
     * order the publish methods use.
     */
    protected void publishEmpty() {
        summaryState.set(new StatItemViewModel(getContext(), valueFormatter));
        chartState.set(new UnitsViewModel(getContext(), units.getUnits()));
        statsSubject.onNext(new MotivationalViewModel(getContext()));
    }

    /**
     * Publishes hourly statistics; HistoryViewModel feeds its results through this method.
     */
    protected void publishHourly(HourlyStatistics stats) {
        summaryState.set(new StatItemViewModel(getContext(), valueFormatter, stats));
        chartState.set(new UnitsViewModel(getContext(), stats, units.getUnits()));
        statsSubject.onNext(new MotivationalViewModel(getContext(), stats.getMotivationalMessage()));
    }

    public abstract Observable<String> getDateLabel();

    public abstract Observable<FlaggedValue<Boolean>> getPreviousEnabled();

    public abstract String getTitle();

    public abstract Observable<FlaggedValue<Boolean>> getNextEnabled();

    public abstract String getSubtitle();

    public void shareChart(String fileName, Bitmap bitmap) {
        // The message combines the file name with the current summary's value text, so it
        // describes whatever period was published last.
        String message = getContext().getString(R.string.shared_trip_definition, fileName, summaryState.get().valueText);
        DisplayUtils2.shareImage(getContext(), bitmap, message);
    }

    public abstract boolean isRangeSelection();

    public abstract boolean isNavigationEnabled();

    public abstract void moveToPrevious();

    public abstract void moveToNext();
}
