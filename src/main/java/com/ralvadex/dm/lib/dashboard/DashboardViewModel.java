/*
 * Drives the vehicle dashboard. fetchVehicle resolves the selected vehicle, refreshing the vehicle
 * list when nothing is selected, and checks its membership and ownership-proof state before it
 * starts polling device info every 30 seconds. Each polled DeviceInfoV1 goes through
 * applyDeviceInfo into the data-binding fields (header, sensor tile, trip statistics, indicators,
 * alert) and into the Rx subjects the view observes (timestamps, unlock state). Expired or
 * connecting states send the user to other screens through errorHandler. addressResolver,
 * errorHandler and analytics are filled in by member injection after the constructor runs, so none
 * of them may be used during construction.
 */
package com.ralvadex.dm.lib.dashboard;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.melvitec.sdk.model.DashboardState;
import com.melvitec.sdk.model.DeviceInfoV1;
import com.melvitec.sdk.model.DeviceSensors;
import com.melvitec.sdk.model.DeviceSettings;
import com.melvitec.sdk.model.DeviceStatistics;
import com.melvitec.sdk.model.DirectionLocation;
import com.melvitec.sdk.model.LocationTrackingSettings;
import com.melvitec.sdk.model.MembershipState;
import com.melvitec.sdk.model.MovingState;
import com.melvitec.sdk.model.SensorsState;
import com.melvitec.sdk.model.VehicleAccessType;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.appconfig.model.features.dashboard.carindicators.CarIndicator;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.efficiency.DrivingScoreUtils;
import com.ralvadex.dm.lib.extensions.LocationConverters;
import com.ralvadex.dm.lib.extensions.TirePressureUtils;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState;
import com.ralvadex.dm.lib.features.proofownership.data.exceptions.ProofOfOwnershipExpiredException;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.history.detail.ForbiddenAwareLoader;
import com.ralvadex.dm.lib.history.detail.ForbiddenAwareSource;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.preferences.MutableStateObservable;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.vehicle.state.BaseVehicleState;
import com.ralvadex.dm.lib.vehicle.state.CarIndicatorState;
import com.ralvadex.dm.lib.vehicle.state.CarIndicatorTile;
import com.ralvadex.dm.lib.vehicle.state.CarStatusTile;
import com.ralvadex.dm.lib.vehicle.state.IndicatorItem;
import com.ralvadex.dm.lib.vehicle.state.LastReportTile;
import com.ralvadex.dm.lib.vehicle.state.TripSummaryTile;
import com.ralvadex.dm.lib.vehicle.state.VehicleStateOptions;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import org.threeten.bp.Instant;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class DashboardViewModel extends BaseViewModel {
    /**
     * Color resource applied to the highlighted tail of the title in buildColoredTitle.
     */
    protected static final int accentColorRes = ColorIds.accent;
    /**
     * Holds the current polling loader. fetchVehicle and disposeDeviceInfo dispose it; it is not
     * added through addDisposable.
     */
    private Disposable deviceInfoSubscription;
    /**
     * Set to true by startRefreshing and back to false by the first polled result or polling
     * error.
     */
    public ObservableBoolean refreshing = new ObservableBoolean(false);
    private Disposable refreshSubscription;
    /**
     * The last info passed to applyDeviceInfo; it stays null until the first poll arrives, which
     * makes emitTrackingState a no-op before then.
     */
    private DeviceInfoV1 deviceInfo;
    /**
     * Package-private so DashboardViewModelInjector can assign it after construction; the same
     * holds for errorHandler and analytics.
     */
    AddressProvider addressResolver;
    MainScreenPresenter errorHandler;
    Analytics analytics;
    /**
     * Updated only when the moving state is neither connecting nor untracked and the info carries
     * a location; the parking and waiting address lookups read it.
     */
    private DirectionLocation lastLocation;
    /**
     * Starts true and is cleared as soon as polling subscribes, not when the first data arrives.
     */
    public final ObservableBoolean loading = new ObservableBoolean(true);
    public final ObservableBoolean canShowIndicators = new ObservableBoolean(false);
    public ObservableField<LastReportTile> headerState = new ObservableField<>();
    public ObservableField<CarStatusTile> sensorStatus = new ObservableField<>();
    public ObservableField<List<IndicatorItem>> indicators = new ObservableField<>();
    public ObservableField<VehicleStateOptions> alertState = new ObservableField<>();
    public ObservableField<TripSummaryTile> statisticsState = new ObservableField<>();
    /**
     * Seeded with a placeholder icon so subscribers get an icon before the vehicle is resolved.
     */
    private final BehaviorSubject<VehicleIcon> vehicleStateSubject = BehaviorSubject.createDefault(VehicleIcon.placeholder());
    /**
     * Receives the indicators beyond the first three; updateIndicators writes it only when sensor
     * data is present.
     */
    private final MutableStateObservable<List<IndicatorItem>> extraIndicators = new MutableStateObservable<>();
    private final MutableStateObservable<Boolean> toggleState = new MutableStateObservable<>(Boolean.FALSE);
    /**
     * Has no default value, so subscribers see nothing until handleDeviceInfoState resolves the
     * vehicle or enableTracking is called.
     */
    private final BehaviorSubject<Boolean> unlockState = BehaviorSubject.create();
    /**
     * Starts empty and carries the last sync time only while the dashboard reports the device
     * offline; as a BehaviorSubject it replays the latest value to new subscribers.
     */
    private final BehaviorSubject<Optional<Instant>> timestamps = BehaviorSubject.createDefault(Optional.empty());
    /**
     * A PublishSubject, so only observers subscribed when emitTrackingState runs receive the
     * value.
     */
    private final PublishSubject<TrackingTimestamp> trackings = PublishSubject.create();
    private final PublishSubject<Object> refreshes = PublishSubject.create();
    private final UserSessionManager userSessionManager;
    private ValueFormatter valueFormatter;
    private DateTextFormatter dateTextFormatter;
    private AppConfig appConfig;
    private final VehicleInteractor vehicleInteractor;
    private final AppPreferences2 preferences;
    private final UserVehicleStore deviceRepository;
    private final RefreshSignal sharedRepository;
    private final VehicleUpdateSource userStore;

    /**
     * Seeds each tile with an initial state built from the activity alone, so the bound layout has
     * objects to render before any device data arrives.
     */
    public DashboardViewModel(BaseActivity baseActivity, UserSessionManager userSessionManager, ValueFormatter valueFormatter, DateTextFormatter dateTextFormatter, AppConfig appConfig, VehicleInteractor vehicleInteractor, AppPreferences2 appPreferences2, UserVehicleStore userVehicleStore, RefreshSignal refreshSignal, VehicleUpdateSource vehicleUpdateSource) {
        super(baseActivity, userSessionManager);
        this.userSessionManager = userSessionManager;
        this.valueFormatter = valueFormatter;
        this.dateTextFormatter = dateTextFormatter;
        this.appConfig = appConfig;
        this.vehicleInteractor = vehicleInteractor;
        this.preferences = appPreferences2;
        this.deviceRepository = userVehicleStore;
        this.sharedRepository = refreshSignal;
        this.userStore = vehicleUpdateSource;
        this.headerState.set(new LastReportTile(baseActivity));
        this.sensorStatus.set(new CarStatusTile(baseActivity, valueFormatter));
        this.alertState.set(new VehicleStateOptions(baseActivity));
        this.statisticsState.set(new TripSummaryTile(baseActivity));
        // With a null sensors state the indicator list is set to empty, and with null sensors
        // extraIndicators is left untouched.
        updateIndicators(getContext(), valueFormatter, dateTextFormatter, null, null);
    }

    /**
     * The parameter is ignored; this exists only as the doOnSubscribe hook that ends the loading
     * state.
     */
    private void setLoadingDone(Disposable disposable) {
        this.loading.set(false);
    }

    /**
     * The tick value is ignored. Every tick issues a fresh request whose time window starts at
     * DrivingScoreUtils.sixDaysAgo(), computed again on each call.
     */
    private ObservableSource<DeviceInfoV1> fetchDeviceInfo(Long tick) {
        return this.vehicleInteractor.getDeviceInfo(DrivingScoreUtils.sixDaysAgo()).toObservable();
    }

    /**
     * Only clears the refreshing spinner; the loader's onError does the actual error handling.
     */
    private void onDeviceInfoError(Throwable throwable) {
        this.refreshing.set(false);
    }

    private void onDeviceInfoReceived(DeviceInfoV1 deviceInfoV1) {
        this.refreshing.set(false);
    }

    /**
     * Copies the current alert so its text and location survive and only the moving state changes.
     */
    private void notifyConnecting() {
        VehicleStateOptions vehicleStateOptions = new VehicleStateOptions(this.alertState.get());
        vehicleStateOptions.setMovingState(MovingState.CONNECTING_WITH_DEVICE);
        this.alertState.set(vehicleStateOptions);
    }

    /**
     * Builds a fresh alert whose text is the resolved address, replacing the previous alert
     * entirely.
     */
    private void postLocationAlert(MovingState movingState, DirectionLocation directionLocation, String str) {
        VehicleStateOptions vehicleStateOptions = new VehicleStateOptions(getContext(), str);
        vehicleStateOptions.setMovingState(movingState);
        vehicleStateOptions.setDirectionLocation(directionLocation);
        this.alertState.set(vehicleStateOptions);
    }

    /**
     * A present selection passes straight through. Otherwise the vehicle list is refreshed with
     * true, its result is discarded and the selection is read again, and that second read may
     * still be empty.
     */
    private SingleSource<Optional<UserVehicle>> resolveVehicle(Optional<UserVehicle> optional) {
        if (optional.isPresent()) {
            return Single.just(optional);
        }
        return this.deviceRepository.refreshVehicles(true).ignoreElement().andThen(this.deviceRepository.fetchSelection());
    }

    // Polls the device info every 30 seconds.
    private void startDeviceInfoPolling() {
        // The interval fires at once (initial delay 0) and then every 30 seconds. flatMap lets a
        // slow request overlap the next one. An error from any request terminates the whole
        // stream, so polling stops until fetchVehicle starts it again.
        Observable polling = Observable.interval(0L, 30L, TimeUnit.SECONDS).doOnSubscribe(disposable -> setLoadingDone(disposable)).flatMap(tick -> fetchDeviceInfo(tick)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnError(throwable -> onDeviceInfoError(throwable))
                .doOnNext(info -> onDeviceInfoReceived(info)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // onNext hands each info to applyDeviceInfo. onError first runs the base handling, and
        // only an expired proof of ownership additionally switches to the ownership screen.
        ForbiddenAwareLoader<DeviceInfoV1> forbiddenAwareLoader = new ForbiddenAwareLoader<DeviceInfoV1>(getBaseActivity(), getSessionManager()) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (throwable instanceof ProofOfOwnershipExpiredException) {
                    DashboardViewModel.this.errorHandler.navigateToScreen(ServiceLocator.mainScreens.dashboardPooExpired());
                }
            }

            @Override
            public void onNext(DeviceInfoV1 deviceInfoV1) {
                DashboardViewModel.this.applyDeviceInfo(deviceInfoV1);
            }
        };
        polling.subscribeWith(forbiddenAwareLoader);
        // The loader is kept so that fetchVehicle and disposeDeviceInfo can stop this polling.
        this.deviceInfoSubscription = (Disposable) forbiddenAwareLoader;
    }

    /**
     * A null point sets a plain "Error" alert. Otherwise the address is resolved on the io
     * scheduler and the alert changes only on success, so after a failed lookup the previous alert
     * stays visible.
     */
    private void loadAddressAndAlert(GeoPoint geoPoint, MovingState movingState) {
        if (geoPoint == null) {
            this.alertState.set(new VehicleStateOptions(getContext(), "Error"));
            return;
        }
        DirectionLocation directionLocation = new DirectionLocation();
        directionLocation.setLatitude(geoPoint.latitude);
        directionLocation.setLongitude(geoPoint.longitude);
        addDisposable(this.addressResolver.address(geoPoint).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(address -> postLocationAlert(movingState, directionLocation, address), throwable -> {
            // address lookup errors are ignored
        }));
    }

    /**
     * Connecting and untracked states keep the current alert text and update only the state and
     * location. For other states a location is required: in-route and towing show fixed strings at
     * once, parking and waiting-for-route show the resolved address later, and any other state
     * leaves the alert as it is. The vehicle selection is always re-read afterwards to recompute
     * the unlock state.
     */
    private void handleDeviceInfoState(DeviceInfoV1 deviceInfoV1) {
        MovingState movingState = deviceInfoV1.getState().getMovingState();
        DirectionLocation location = deviceInfoV1.getLocation();
        if (movingState == MovingState.CONNECTING_WITH_DEVICE || movingState == MovingState.UNTRACKED) {
            VehicleStateOptions vehicleStateOptions = new VehicleStateOptions(this.alertState.get());
            vehicleStateOptions.setMovingState(movingState);
            vehicleStateOptions.setDirectionLocation(location);
            this.alertState.set(vehicleStateOptions);
        } else if (location != null) {
            this.lastLocation = location;
            if (deviceInfoV1.getState().getMovingState() == MovingState.IN_ROUTE) {
                String string = getString(StringRes.status_in_route);
                VehicleStateOptions inRouteOptions = new VehicleStateOptions(getContext(), string);
                inRouteOptions.setMovingState(movingState);
                inRouteOptions.setDirectionLocation(location);
                this.alertState.set(inRouteOptions);
            } else if (deviceInfoV1.getState().getMovingState() == MovingState.PARKING) {
                loadAddressAndAlert(LocationConverters.toDirectionGeoPoint(this.lastLocation), movingState);
            } else if (deviceInfoV1.getState().getMovingState() == MovingState.TOWING) {
                VehicleStateOptions towingOptions = new VehicleStateOptions(getContext(), getString(StringRes.status_towing));
                towingOptions.setMovingState(movingState);
                towingOptions.setDirectionLocation(location);
                this.alertState.set(towingOptions);
            } else if (deviceInfoV1.getState().getMovingState() == MovingState.WAITING_FOR_NEW_ROUTE) {
                loadAddressAndAlert(LocationConverters.toDirectionGeoPoint(this.lastLocation), movingState);
            }
        }
        // Optional::get assumes a vehicle is selected; an empty selection becomes an error in the
        // observer below instead of an unlock value.
        Single selection = this.deviceRepository.fetchSelection().map(Optional::get).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ErrorForwardingSingleObserver<UserVehicle> errorForwardingSingleObserver = new ErrorForwardingSingleObserver<UserVehicle>(getBaseActivity(), getSessionManager()) {
            @Override
            public void onSuccess(UserVehicle userVehicle) {
                super.onSuccess(userVehicle);
                // True only when untracked and either the access is GUEST or the tracking message
                // is hidden; for example an untracked owner with the message still shown yields
                // false.
                DashboardViewModel.this.unlockState.onNext(movingState == MovingState.UNTRACKED && (userVehicle.getAccessType() == VehicleAccessType.GUEST || DashboardViewModel.this.preferences.isLocationTrackingMessageHidden()));
            }
        };
        selection.subscribeWith(errorForwardingSingleObserver);
        addDisposable((Disposable) errorForwardingSingleObserver);
    }

    /**
     * When the sensors are still connecting, the user is sent to the connecting screen and every
     * tile update is skipped. The timestamps subject is updated in both cases.
     */
    private void applyDeviceInfo(DeviceInfoV1 deviceInfoV1) {
        this.deviceInfo = deviceInfoV1;
        DeviceSensors sensors = deviceInfoV1.getSensors();
        DeviceStatistics statistics = deviceInfoV1.getStatistics();
        SensorsState sensorsState = deviceInfoV1.getState().getSensorsState();
        if (sensorsState == SensorsState.CONNECTING_WITH_DEVICE) {
            this.errorHandler.navigateToScreen(ServiceLocator.mainScreens.dashboardConnecting());
        } else {
            // A missing health block gives a null last report; the health-check capability is
            // unboxed, so it must not be null.
            LastReportTile lastReportTile = new LastReportTile(getContext(), this.dateTextFormatter, deviceInfoV1.getHealth() == null ? null : deviceInfoV1.getHealth().getLastReport(), deviceInfoV1.getCapabilities().getHealthCheckAvailable().booleanValue());
            this.headerState.set(lastReportTile);
            this.sensorStatus.set(new CarStatusTile(getContext(), this.valueFormatter, sensors, deviceInfoV1.getState()));
            // Reads the sensor tile set on the line above, so this must stay after it; indicators
            // need the car not parked and not untracked.
            this.canShowIndicators.set(!this.sensorStatus.get().parked && deviceInfoV1.getState().getMovingState() != MovingState.UNTRACKED);
            this.statisticsState.set(new TripSummaryTile(getContext(), this.valueFormatter, this.dateTextFormatter, statistics));
            updateIndicators(getContext(), this.valueFormatter, this.dateTextFormatter, sensorsState, sensors);
            handleDeviceInfoState(deviceInfoV1);
        }
        // Offline dashboards publish the last sync time; any other dashboard state publishes empty
        // so the view can drop a stale time.
        if (deviceInfoV1.getCapabilities().getDashboard().getState() == DashboardState.DEVICE_OFFLINE) {
            this.timestamps.onNext(Optional.of(deviceInfoV1.getState().getLastSync()));
        } else {
            this.timestamps.onNext(Optional.empty());
        }
    }

    /**
     * tracking is false for the untracked and connecting-with-device states and true for every
     * other state.
     */
    public void emitTrackingState() {
        if (this.deviceInfo != null && this.deviceInfo.getState() != null) {
            this.trackings.onNext(new TrackingTimestamp(this.deviceInfo.getState().getLastSync(), (this.deviceInfo.getState().getMovingState() == MovingState.UNTRACKED || this.deviceInfo.getState().getMovingState() == MovingState.CONNECTING_WITH_DEVICE) ? false : true));
        }
    }

    public void disposeRefresh() {
        if (this.refreshSubscription != null) {
            this.refreshSubscription.dispose();
        }
    }

    /**
     * Restarting through fetchVehicle cancels the current polling; refreshing is cleared once the
     * new polling produces a result or an error.
     */
    public void startRefreshing() {
        this.refreshing.set(true);
        fetchVehicle();
    }

    /**
     * Replaces any earlier subscription so that signals are not forwarded twice. Refresh signals
     * and reset events are merged into refreshes, and errors are only logged.
     */
    public void refreshVehicle() {
        if (this.refreshSubscription != null) {
            this.refreshSubscription.dispose();
        }
        this.refreshSubscription = this.sharedRepository.observeRefresh().mergeWith(this.userStore.observeResets()).subscribe(this.refreshes::onNext, throwable -> timber.log.Timber.e(throwable));
        addDisposable(this.refreshSubscription);
    }

    /**
     * Flips the stored flag; this relies on toggleState having been created with FALSE, so
     * getValue is never null.
     */
    public void toggleFlag() {
        this.toggleState.setValue(Boolean.valueOf(!this.toggleState.getValue().booleanValue()));
    }

    /**
     * The field must hold a BaseVehicleState, or the cast fails. When it offers session options,
     * the user navigates there first and then one analytics event is chosen by screen key; any
     * other key navigates without tracking. A null ServiceLocator.userInfoCache or authTokenHolder
     * throws NullPointerException after navigation has already happened.
     */
    public void onAnalyticsKey(ObservableField field) {
        ScreenStruct createSessionOptions = ((BaseVehicleState) field.get()).createSessionOptions();
        if (createSessionOptions != null) {
            this.errorHandler.navigateFromMainScreen(createSessionOptions);
            Objects.requireNonNull(ServiceLocator.userInfoCache);
            if (createSessionOptions.screenKey.equals("KEY_HEALTH_CHECK")) {
                this.analytics.track(StringRes.event_health_check);
            } else {
                Objects.requireNonNull(ServiceLocator.authTokenHolder);
                if (createSessionOptions.screenKey.equals("KEY_DRIVING_EFFICIENCY")) {
                    this.analytics.track(StringRes.event_driving_efficiency);
                } else {
                    Objects.requireNonNull(ServiceLocator.authTokenHolder);
                    if (createSessionOptions.screenKey.equals("KEY_MAP")) {
                        this.analytics.track(StringRes.event_map);
                    }
                }
            }
        }
    }

    /**
     * Tracks the health-check event, then navigates through the header tile's session options.
     */
    public void trackHealthCheck() {
        this.analytics.track(StringRes.event_health_check);
        onAnalyticsKey(this.headerState);
    }

    // The first three indicators are shown directly, the rest go to the extra list.
    protected void updateIndicators(Context context, ValueFormatter valueFormatter, DateTextFormatter dateTextFormatter, SensorsState sensorsState, DeviceSensors deviceSensors) {
        // Only a TRACKED sensors state builds indicators. For example, 5 built items give 3 shown
        // and 2 extra, while 2 built items give 2 shown and no extras.
        List<IndicatorItem> arrayList = sensorsState == SensorsState.TRACKED ? buildIndicators(context, valueFormatter, dateTextFormatter, deviceSensors) : new ArrayList<>();
        // subList returns a view backed by arrayList, which is never modified after this point.
        List<IndicatorItem> shownIndicators = arrayList.size() > 3 ? arrayList.subList(0, 3) : arrayList;
        this.indicators.set(shownIndicators);
        // A call without sensor data, such as the one in the constructor, keeps the previous
        // extras.
        if (deviceSensors != null) {
            List<IndicatorItem> hiddenIndicators = new ArrayList<>();
            if (arrayList.size() > 3) {
                hiddenIndicators = arrayList.subList(3, arrayList.size());
            }
            this.extraIndicators.setValue(hiddenIndicators);
        }
    }

    public Observable<VehicleIcon> getVehicleState() {
        return this.vehicleStateSubject.hide();
    }

    public void disposeDeviceInfo() {
        if (this.deviceInfoSubscription != null && !this.deviceInfoSubscription.isDisposed()) {
            this.deviceInfoSubscription.dispose();
        }
    }

    /**
     * Returning null leaves the indicator out of the list. Voltage and simple battery indicators
     * need sensor data. A detailed battery indicator without sensors still shows an empty tile.
     * Tire status needs a non-null most severe tire status. Any other type without sensors falls
     * back to the placeholder from IndicatorItem.create.
     */
    protected IndicatorItem createIndicator(CarIndicator carIndicator, Context context, ValueFormatter valueFormatter, DateTextFormatter dateTextFormatter, DeviceSensors deviceSensors) {
        switch (carIndicator.getType()) {
            case VOLTAGE:
                if (!carIndicator.isSimple()) {
                    if (deviceSensors == null) {
                        return null;
                    }
                    return CarIndicatorState.create(context, valueFormatter, dateTextFormatter, deviceSensors, carIndicator);
                } else if (deviceSensors != null) {
                    return IndicatorItem.createValid(context, valueFormatter, dateTextFormatter, deviceSensors, carIndicator);
                } else {
                    return null;
                }
            case EV_BATTERY_LEVEL_PERCENTS:
                if (!carIndicator.isSimple()) {
                    if (deviceSensors != null) {
                        return CarIndicatorTile.create(context, valueFormatter, dateTextFormatter, deviceSensors, carIndicator);
                    }
                    return CarIndicatorTile.createEmpty(context);
                } else if (deviceSensors != null) {
                    return IndicatorItem.createValid(context, valueFormatter, dateTextFormatter, deviceSensors, carIndicator);
                } else {
                    return null;
                }
            case TIRE_STATUS:
                if (deviceSensors != null && deviceSensors.getTirePressure() != null && TirePressureUtils.getMostSevereTireStatus(deviceSensors.getTirePressure()) != null) {
                    return IndicatorItem.createValid(context, valueFormatter, dateTextFormatter, deviceSensors, carIndicator);
                }
                return null;
            default:
                if (deviceSensors != null) {
                    return IndicatorItem.createValid(context, valueFormatter, dateTextFormatter, deviceSensors, carIndicator);
                }
                return IndicatorItem.create(context);
        }
    }

    /**
     * Clears the location-tracking message flag and sends device settings with location tracking
     * set to TRUE.
     */
    public void disableTracking() {
        this.preferences.setLocationTrackingMessageHidden(false);
        DeviceSettings deviceSettings = new DeviceSettings();
        deviceSettings.setLocationTracking(new LocationTrackingSettings(Boolean.TRUE));
        // The alert switches to connecting only after the settings update completes; errors are
        // only logged.
        addDisposable(this.vehicleInteractor.updateDeviceSettings(deviceSettings).ignoreElement().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(() -> notifyConnecting()).subscribe(() -> { }, throwable -> timber.log.Timber.e(throwable)));
    }

    public Observable<Optional<Instant>> getTimestamps() {
        return this.timestamps.hide();
    }

    public Observable<TrackingTimestamp> getTrackings() {
        return this.trackings.hide();
    }

    /**
     * Returned as is, not wrapped with hide, unlike the subject-backed getters.
     */
    public Observable<List<IndicatorItem>> getExtraIndicators() {
        return this.extraIndicators;
    }

    public Observable<Boolean> getUnlockState() {
        return this.unlockState.hide();
    }

    /**
     * Follows the order of the configured car indicators and drops those for which createIndicator
     * returns null.
     */
    protected List<IndicatorItem> buildIndicators(Context context, ValueFormatter valueFormatter, DateTextFormatter dateTextFormatter, DeviceSensors deviceSensors) {
        List<IndicatorItem> arrayList = new ArrayList<>();
        for (CarIndicator carIndicator : AppConfigLookup.getCarIndicators(this.appConfig)) {
            IndicatorItem createIndicator = createIndicator(carIndicator, context, valueFormatter, dateTextFormatter, deviceSensors);
            if (createIndicator != null) {
                arrayList.add(createIndicator);
            }
        }
        return arrayList;
    }

    public Observable<Boolean> getToggleState() {
        // Like getExtraIndicators, this returns the state holder itself.
        return this.toggleState;
    }

    /**
     * The color span runs from the first occurrence of the highlight to the end of the string. For
     * example, a format "Hello %s today" with highlight "X" gives "Hello X today" with characters
     * 6 to 13 colored. The formatted text must contain the highlight, because an index of -1 is
     * not a valid span start.
     */
    public Spanned buildColoredTitle() {
        String string = getString(StringRes.colored_title_format);
        String highlight = getString(StringRes.colored_title_highlight);
        String format = String.format(Locale.getDefault(), string, highlight);
        int indexOf = format.indexOf(highlight);
        int length = format.length();
        SpannableString spannableString = new SpannableString(format);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), accentColorRes)), indexOf, length, 0);
        return spannableString;
    }

    public Observable<Object> getRefreshes() {
        return this.refreshes.hide();
    }

    /**
     * Emits true at once rather than waiting for the next poll to recompute the unlock state.
     */
    public void enableTracking() {
        this.preferences.setLocationTrackingMessageHidden(true);
        this.unlockState.onNext(Boolean.TRUE);
    }

    /**
     * Stops any running polling before the vehicle is resolved again, so at most one loader polls
     * after this call.
     */
    public void fetchVehicle() {
        if (this.deviceInfoSubscription != null && !this.deviceInfoSubscription.isDisposed()) {
            this.deviceInfoSubscription.dispose();
        }
        // If the selection is still empty after the refresh, Optional::get throws and the error
        // reaches the source's error handling instead of onSuccess.
        Single selection = this.deviceRepository.fetchSelection().flatMap(optional -> resolveVehicle(optional)).map(Optional::get).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ForbiddenAwareSource<UserVehicle> forbiddenAwareSource = new ForbiddenAwareSource<UserVehicle>(getBaseActivity(), getSessionManager()) {
            @Override
            public void onSuccess(UserVehicle userVehicle) {
                super.onSuccess(userVehicle);
                DashboardViewModel.this.vehicleStateSubject.onNext(VehicleIcon.fromVehicle(Optional.of(userVehicle)));
                UserVehicleState state = userVehicle.getState();
                MembershipState membershipState = userVehicle.getMembership().getState();
                // Membership is checked before ownership proof: an expired or absent membership
                // wins even for an unproven vehicle, and polling starts only when both checks
                // pass.
                if (membershipState == MembershipState.EXPIRED || membershipState == MembershipState.ABSENT) {
                    DashboardViewModel.this.errorHandler.navigateToScreen(ServiceLocator.mainScreens.dashboardMembershipExpired());
                } else if (state == UserVehicleState.UNPROVEN) {
                    DashboardViewModel.this.errorHandler.navigateToScreen(ServiceLocator.mainScreens.dashboardPooExpired());
                } else {
                    DashboardViewModel.this.startDeviceInfoPolling();
                }
            }
        };
        selection.subscribeWith(forbiddenAwareSource);
        addDisposable((Disposable) forbiddenAwareSource);
    }
}
