/*
 * Holds the home screen's state in RxJava subjects and exposes each one read-only through hide().
 * loadHomeData zips the selected vehicle, the road assistance list, the phone's last location and
 * a location-enabled check, then pushes the results into the subjects. The selected vehicle and
 * the membership flag then trigger a device-info fetch. onSnapshotUpdate uses that snapshot to set
 * the state flags and start either device or phone location updates. Eight of those flags are
 * combined, debounced and resolved into the ViewMode given by observeSnapshot. Subscriptions this
 * class starts itself, apart from startDeviceMonitoring's, go into one list that
 * disposeSubscriptions disposes.
 */
package com.ralvadex.dm.lib.assistance;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.melvitec.sdk.model.BCallCreateResponse;
import com.melvitec.sdk.model.DeviceCapabilitiesV1;
import com.melvitec.sdk.model.DeviceInfoV1;
import com.melvitec.sdk.model.DeviceSettings;
import com.melvitec.sdk.model.DeviceState;
import com.melvitec.sdk.model.DirectionLocation;
import com.melvitec.sdk.model.Eula;
import com.melvitec.sdk.model.LocationTrackingSettings;
import com.melvitec.sdk.model.Membership;
import com.melvitec.sdk.model.MembershipState;
import com.melvitec.sdk.model.MovingState;
import com.melvitec.sdk.model.ProofOfOwnershipUserStatus;
import com.melvitec.sdk.model.RoadAssistanceItem;
import com.melvitec.sdk.model.RoadSideAssistanceState;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.model.VehicleAccessType;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.melvitec.sdk.repo.roadassist.RoadAssistRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.roadassist.model.DistanceComparator;
import com.ralvadex.dm.lib.roadassist.model.ExpiryInfo;
import com.ralvadex.dm.lib.roadassist.model.VehicleDevice;
import com.ralvadex.dm.lib.roadassist.model.ViewMode;
import com.ralvadex.dm.lib.roadassist.model.ViewModeResolver;
import com.ralvadex.dm.lib.extensions.LocationConverters;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.proofownership.data.exceptions.ProofOfOwnershipExpiredException;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.core.model.Location2;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.functional.Optional;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeViewModel {

    private final BaseActivity activityHost;
    private final UserSessionManager accountInfo;
    private final Analytics analytics;
    private final AddressProvider geocoder;
    private final LocationRepository locationRepository;
    private final UserVehicleStore vehicleSelection;
    private final TokenProvider appConfig;
    private final GDPRRepositoryRx gdprRepository;
    private final UserRepositoryRx userRepository;
    private final VehicleInteractor telematicsRepository;
    private final RoadAssistRepositoryRx roadAssistRepository;
    private final RefreshSignal featureFlags;

    /**
     * Created in loadHomeData from the host activity and later passed to subscribeToLocation; null
     * until loadHomeData has been called.
     */
    private com.tbruyelle.rxpermissions2.RxPermissions locationProvider;
    /**
     * Subscriptions started by this class; entries are only appended, so disposed ones stay in the
     * list.
     */
    private List<Disposable> subscriptions = new ArrayList<>();
    /**
     * Forwards the refresh signal into refreshSubject; startPolling replaces it on each call.
     */
    private Disposable pollSubscription;
    /**
     * The current device-location stream; subscribeToDeviceUpdates disposes it before replacing
     * it.
     */
    private Disposable deviceUpdatesSubscription;
    private final Subject<Throwable> errorSubject = PublishSubject.create();

    /**
     * BehaviorSubjects keep their last value, so late observers get the current state at once, and
     * the getters below read it with getValue(), which is null before the first emission.
     */
    private final BehaviorSubject<LoadState> uiEventSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> loggedInSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> hasVehiclesSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> hasMembershipSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> hasErrorSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> hasExpiredMembershipSubject = BehaviorSubject.create();
    private final BehaviorSubject<MembershipState> membershipStateSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> proofOfOwnershipExpiredSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> isReadySubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> isGuestSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> isTelematicsUserSubject = BehaviorSubject.create();
    private final BehaviorSubject<Integer> messageResIdSubject = BehaviorSubject.create();
    private final BehaviorSubject<String> addressSubject = BehaviorSubject.create();
    private final BehaviorSubject<Optional<org.threeten.bp.Instant>> timestampSubject = BehaviorSubject.create();
    private final BehaviorSubject<GeoPoint> lastKnownPointSubject = BehaviorSubject.create();
    private final BehaviorSubject<DirectionLocation> directionLocationSubject = BehaviorSubject.create();
    private final BehaviorSubject<ViewMode> snapshotSubject = BehaviorSubject.create();
    /**
     * Starts with the no-vehicle icon so observers have a value before loading finishes.
     */
    private final BehaviorSubject<VehicleIcon> vehicleStatusSubject = BehaviorSubject.createDefault(VehicleIcon.noVehicle());
    private final BehaviorSubject<UserVehicle> selectedVehicleSubject = BehaviorSubject.create();
    private final BehaviorSubject<List<RoadAssistanceItem>> roadAssistItemsSubject = BehaviorSubject.create();
    private final BehaviorSubject<ExpiryInfo> assistanceStateSubject = BehaviorSubject.create();
    /**
     * A PublishSubject: refresh events reach only observers subscribed at that moment and are not
     * replayed.
     */
    private final PublishSubject<Object> refreshSubject = PublishSubject.create();

    /**
     * Starts three subscriptions before any subject has a value, and each stays idle until every
     * source it combines has emitted once. The view-mode chain needs all eight flags, and loggedIn
     * and isGuest are set only in onSnapshotUpdate, so no ViewMode is produced before the first
     * snapshot. Its 50 ms debounce keeps only the last mode when onSnapshotUpdate sets several
     * flags in a row.
     */
    @SuppressLint("CheckResult")
    public HomeViewModel(BaseActivity activityHost, UserSessionManager accountInfo, Analytics analytics,
                         AddressProvider geocoder, LocationRepository locationRepository, TokenProvider appConfig,
                         GDPRRepositoryRx gdprRepository, UserRepositoryRx userRepository, ApplicationRepositoryRx applicationRepository,
                         VehicleInteractor telematicsRepository, UserVehicleStore vehicleSelection,
                         RoadAssistRepositoryRx roadAssistRepository,
                         RefreshSignal featureFlags) {
        this.activityHost = activityHost;
        this.analytics = analytics;
        this.accountInfo = accountInfo;
        this.geocoder = geocoder;
        this.locationRepository = locationRepository;
        this.appConfig = appConfig;
        this.vehicleSelection = vehicleSelection;
        this.gdprRepository = gdprRepository;
        this.userRepository = userRepository;
        this.telematicsRepository = telematicsRepository;
        this.roadAssistRepository = roadAssistRepository;
        this.featureFlags = featureFlags;

        //Maps steady user state to view mode
        subscriptions.add(Observable.combineLatest(loggedInSubject, hasVehiclesSubject,
                hasMembershipSubject, hasErrorSubject,
                hasExpiredMembershipSubject, proofOfOwnershipExpiredSubject,
                isReadySubject, isGuestSubject, ViewStateCombiner.INSTANCE)
                .map(ViewModeResolver::resolveMode)
                .debounce(50, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(snapshotSubject::onNext, timber.log.Timber::e));

        // Each new pair of membership flag and selected vehicle, both first set by
        // combineVehicleData, starts a device-info request. A failed request yields an empty
        // DeviceInfoV1, so a snapshot still reaches onSnapshotUpdate on the main thread. flatMap
        // lets overlapping requests run together, so their results can arrive out of order.
        subscriptions.add(Observable.combineLatest(hasMembershipSubject, selectedVehicleSubject, VehicleDevice::new)
                .flatMap(device -> telematicsRepository.getDeviceInfo(null).toObservable()
                        .onErrorReturnItem(new DeviceInfoV1())
                        .map(new SnapshotRefresher(device)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSnapshotUpdate, timber.log.Timber::e));

        // True only when there is no error, the app info has telematics enabled and the current
        // role is TELEMATICS_USER or TELEMATICS_RCC_USER. The role is read again on every
        // combination. Nothing is emitted until hasErrorSubject has a value, and any failure ends
        // the stream with false.
        subscriptions.add(Observable.combineLatest(applicationRepository.getAppInfo(appConfig.getToken())
                        .toObservable(), hasErrorSubject, (appInfo, hasError) ->
                        !hasError && appInfo.isTelematicsEnabled() && (accountInfo.currentRole() ==
                                UserRole.TELEMATICS_USER || accountInfo.currentRole() == UserRole.TELEMATICS_RCC_USER))
                .onErrorReturnItem(false)
                .subscribe(isTelematicsUserSubject::onNext, timber.log.Timber::e));
    }

    /**
     * Used as the doOnSubscribe hook of startDeviceMonitoring, so it runs when the settings update
     * is subscribed, before its result is known.
     */
    private void onLoadSucceeded(Disposable disposable) {
        hasErrorSubject.onNext(false);
        isReadySubject.onNext(true);
        emitRoadAssistItemsCopy();
    }

    /**
     * Runs after the settings update completes: starts the 10-second device-info poll, then clears
     * the error flag and marks the screen ready.
     */
    private void onLoadComplete() {
        pollDeviceInfo();
        hasErrorSubject.onNext(false);
        isReadySubject.onNext(true);
    }

    /**
     * On a failed settings update, sets the error flag and clears the ready flag; both feed the
     * resolved ViewMode.
     */
    private void onLoadFailed(Throwable t) {
        timber.log.Timber.e(t);
        hasErrorSubject.onNext(true);
        isReadySubject.onNext(false);
    }

    /**
     * Zip function of loadHomeData, called once all four sources have a value. Sorts the items in
     * place by distance from the phone's point, using a null point when the location is EMPTY.
     * hasVehiclesSubject gets whether the item list is non-empty. hasMembershipSubject gets the
     * fourth argument, which loadHomeData takes from locationRepository.isEnabled(). That flag and
     * the selected vehicle start the constructor's device-info chain. The returned true is dropped
     * by ignoreElement.
     */
    private Boolean combineVehicleData(UserVehicle vehicle, List<RoadAssistanceItem> items,
                                       Location2 location, Boolean hasVehicle) {
        GeoPoint currentPoint = location != Location2.EMPTY ? location.getPoint() : null;
        Collections.sort(items, new DistanceComparator(currentPoint));
        roadAssistItemsSubject.onNext(items);
        vehicleStatusSubject.onNext(VehicleIcon.fromVehicle(Optional.of(vehicle)));
        selectedVehicleSubject.onNext(vehicle);
        hasVehiclesSubject.onNext(!items.isEmpty());
        hasMembershipSubject.onNext(hasVehicle);
        uiEventSubject.onNext(LoadState.READY);
        return true;
    }

    /**
     * The doOnSubscribe hook of loadHomeData, so LOADING goes out as soon as the Completable is
     * subscribed; combineVehicleData later emits READY.
     */
    private void emitLoadingEvent(Disposable disposable) {
        uiEventSubject.onNext(LoadState.LOADING);
    }

    /**
     * Looks up the EULA by the user's actual EULA id; fetchEula calls it through flatMap.
     */
    private SingleSource fetchEulaFor(final User user) {
        return gdprRepository.getEula(user.getActualEulaId());
    }

    /**
     * Result handler of pollDeviceInfo, whose filter already drops CONNECTING_WITH_DEVICE. On that
     * path the ready flag is set to false and the error flag is true only for UNTRACKED. The
     * device location is then published and geocoded.
     */
    private void onDeviceInfoReceived(DeviceInfoV1 info) {
        hasErrorSubject.onNext(info.getState().getMovingState() == MovingState.UNTRACKED);
        isReadySubject.onNext(info.getState().getMovingState() == MovingState.CONNECTING_WITH_DEVICE);
        emitRoadAssistItemsCopy();
        onDirectionLocation(info.getLocation());
    }

    /**
     * Error handler of pollDeviceInfo, so any error here also ends the poll. Every error is
     * logged, and only a ProofOfOwnershipExpiredException also pushes a value into
     * proofOfOwnershipExpiredSubject, one of the eight view-mode flags.
     */
    private void onProofOfOwnershipError(Throwable e) {
        timber.log.Timber.e(e);
        if (e instanceof ProofOfOwnershipExpiredException) {
            proofOfOwnershipExpiredSubject.onNext(false);
        }
    }

    /**
     * Null until combineVehicleData has run, and UserVehicle.NULL when no stored vehicle matches
     * the selection.
     */
    public UserVehicle getSelectedVehicle() {
        return selectedVehicleSubject.getValue();
    }

    public void onResume() {
        //noop
    }

    public void onPause() {
        //noop
    }

    public Observable<VehicleIcon> observeVehicleStatus() {
        return vehicleStatusSubject.hide();
    }

    public Observable<String> observeAddress() {
        return addressSubject.hide();
    }

    /**
     * Nothing runs until the returned Completable is subscribed, but the RxPermissions instance is
     * created at call time and kept for subscribeToLocation. The zip waits for all four Singles. A
     * missing vehicle or location falls back to UserVehicle.NULL or Location2.EMPTY, while an
     * error from the road assistance lookup or the location-enabled check fails the Completable.
     */
    public io.reactivex.Completable loadHomeData() {
        locationProvider = new com.tbruyelle.rxpermissions2.RxPermissions(activityHost);
        return Single.zip(findVehicleForSelection(),
                roadAssistRepository.findRoadAssistance(appConfig.getToken()),
                locationRepository.getLastLocation(locationProvider).onErrorReturnItem(Location2.EMPTY),
                locationRepository.isEnabled(), this::combineVehicleData)
                .doOnSubscribe(this::emitLoadingEvent)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .ignoreElement();
    }

    /**
     * Returns a copy as an array, so callers iterate a fixed snapshot while new subscriptions may
     * still be appended.
     */
    public Disposable[] getSubscriptions() {
        return subscriptions.toArray(new Disposable[0]);
    }

    /**
     * Turns on location tracking in the device settings. The returned Disposable is not stored in
     * subscriptions, so the caller owns it. On success, onLoadComplete starts pollDeviceInfo.
     */
    public Disposable startDeviceMonitoring() {
        final DeviceSettings newState = new DeviceSettings();
        newState.setLocationTracking(new LocationTrackingSettings(true));
        return telematicsRepository.updateDeviceSettings(newState)
                .ignoreElement()
                .doOnSubscribe(this::onLoadSucceeded)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onLoadComplete, this::onLoadFailed);
    }

    /**
     * Disposes each stored subscription through a copied array; the list keeps its entries
     * afterwards.
     */
    public void disposeSubscriptions() {
        if (!subscriptions.isEmpty()) {
            for (Disposable subscription : getSubscriptions()) {
                subscription.dispose();
            }
        }
    }

    /**
     * Stops only the refresh forwarding started by startPolling; the device and phone location
     * streams stay active.
     */
    public void disposeLocationSubscription() {
        if (pollSubscription != null) {
            pollSubscription.dispose();
        }
    }

    public Observable<DirectionLocation> observeDirectionLocation() {
        return directionLocationSubject.hide();
    }

    /**
     * Re-emits the current items as a new list so observers receive them again. A list must
     * already have been emitted, as combineVehicleData does.
     */
    protected void emitRoadAssistItemsCopy() {
        roadAssistItemsSubject.onNext(new ArrayList<>(roadAssistItemsSubject.getValue()));
    }

    /**
     * A missing value counts as not expired; hasExpiredMembership, hasError and isReady use the
     * same null-to-false default.
     */
    public boolean isProofOfOwnershipExpired() {
        return proofOfOwnershipExpiredSubject.getValue() == null ? false : proofOfOwnershipExpiredSubject.getValue();
    }

    public Observable<LoadState> observeUiEvents() {
        return uiEventSubject.hide();
    }

    /**
     * Loads the current user, then that user's EULA.
     */
    public Single<Eula> fetchEula() {
        return userRepository.getCurrentUser()
                .flatMap(this::fetchEulaFor);
    }

    public boolean hasExpiredMembership() {
        return hasExpiredMembershipSubject.getValue() == null ? false : hasExpiredMembershipSubject.getValue();
    }

    /**
     * Returns the last membership state seen, or NONE until a snapshot with a membership arrives.
     */
    public MembershipState getMembershipState() {
        return membershipStateSubject.getValue() == null ? MembershipState.NONE : membershipStateSubject.getValue();
    }

    public Observable<List<RoadAssistanceItem>> observeRoadAssistItems() {
        return roadAssistItemsSubject.hide();
    }

    public boolean hasError() {
        return hasErrorSubject.getValue() == null ? false : hasErrorSubject.getValue();
    }

    /**
     * fetchVehicles becomes a stream of at most one list, so zip pairs only the first selection id
     * with it and firstOrError ends the stream. Example: selection "a7" with vehicles [x, a7]
     * returns the second vehicle. No selection maps to "" and returns UserVehicle.NULL, as does
     * any error.
     */
    protected Single<UserVehicle> findVehicleForSelection() {
        return Observable.zip(observeVehicleId(), vehicleSelection.fetchVehicles()
                        .toObservable(),
                (vehicleId, vehicleList) -> {
                    for (UserVehicle vehicle : vehicleList) {
                        if (vehicleId.equals(vehicle.getId())) {
                            return vehicle;
                        }
                    }
                    return UserVehicle.NULL;
                })
                .onErrorReturnItem(UserVehicle.NULL)
                .firstOrError()
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * An absent selection maps to the empty id, which then matches no vehicle in
     * findVehicleForSelection.
     */
    protected Observable<String> observeVehicleId() {
        return vehicleSelection.observeSelection()
                .map(selectionResult -> selectionResult.isPresent() ? selectionResult.get().getId() : "");
    }

    /**
     * Device location path: publishes the point, switches the message to vehicleLocation and
     * requests its address. Each call adds a new geocoding subscription to the list.
     */
    protected void onDirectionLocation(DirectionLocation location) {
        directionLocationSubject.onNext(location);
        messageResIdSubject.onNext(StringRes.vehicleLocation);
        reverseGeocode(LocationConverters.toDirectionGeoPoint(location));
    }

    /**
     * Disposes the previous forwarder before creating a new one, and each new forwarder is also
     * appended to subscriptions.
     */
    public void startPolling() {
        if (pollSubscription != null) {
            pollSubscription.dispose();
        }
        pollSubscription = featureFlags.observeRefresh().subscribe(refreshSubject::onNext, timber.log.Timber::e);
        subscriptions.add(pollSubscription);
    }

    public Observable<Throwable> observeErrors() {
        return errorSubject.hide();
    }

    /**
     * Logs the analytics event, then dials the item's phone number.
     */
    public void callRoadAssist(Context context, RoadAssistanceItem item) {
        analytics.logEvent(StringRes.roadAssistCall);
        DisplayUtils2.callPhone(context, item.getPhone(), null);
    }

    /**
     * The analytics event is logged when this method is called, whether or not the returned Single
     * is ever subscribed.
     */
    public Single<BCallCreateResponse> requestRoadAssistCall() {
        analytics.logEvent(StringRes.roadAssistBCall);
        return roadAssistRepository.createBCall();
    }

    /**
     * A null clipboard makes this a no-op; the ClipData label is empty.
     */
    public void copyAddressToClipboard(ClipboardManager clipboard, String address) {
        if (clipboard != null) {
            final GeoPoint currentPoint = getCurrentPoint();
            // The clipboard text is the given address, a newline, the geocoded address, a blank
            // line, then the formatted coordinates when known.
            final StringBuilder clipData = new StringBuilder(address)
                    .append("\n")
                    .append(addressSubject.getValue())
                    .append("\n\n");
            // The coordinates are left out when neither the device nor the phone has supplied a
            // point.
            if (currentPoint != null) {
                clipData.append(DisplayUtils2.formatCoordinates(currentPoint.latitude,
                        currentPoint.longitude));
            }
            clipboard.setPrimaryClip(ClipData.newPlainText("",
                    clipData.toString()));
        }
    }

    public boolean isReady() {
        return isReadySubject.getValue() == null ? false : isReadySubject.getValue();
    }

    protected GeoPoint getCurrentPoint() {
        // Takes the device location when the vehicle is connected and the phone's last point
        // otherwise, and returns null when no point is known.
        final DirectionLocation direction = directionLocationSubject.getValue();
        // loggedInSubject holds the vehicle's connected flag from onSnapshotUpdate, so the device
        // location is used only while connected.
        return Boolean.TRUE.equals(loggedInSubject.getValue()) && direction != null ? new GeoPoint(direction
                .getLatitude(),
                direction.getLongitude()) : lastKnownPointSubject.getValue();
    }

    public Observable<Boolean> observeTelematicsUser() {
        return isTelematicsUserSubject.hide();
    }

    /**
     * Each call adds one subscription to the list, and the resulting text reaches addressSubject
     * through setAddress.
     */
    protected void reverseGeocode(GeoPoint currentPoint) {
        subscriptions.add(geocoder.address(currentPoint)
                .subscribe(this::setAddress, timber.log.Timber::e));
    }

    protected void subscribeToDeviceUpdates() {
        if (deviceUpdatesSubscription != null) {
            deviceUpdatesSubscription.dispose();
        }
        // Updates are fetched on io and handled on the main thread, each one going through
        // onDirectionLocation. The disposed predecessor stays in the list.
        deviceUpdatesSubscription = telematicsRepository.getDirectionLocation()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onDirectionLocation, timber.log.Timber::e);
        subscriptions.add(deviceUpdatesSubscription);
    }

    public Observable<ViewMode> observeSnapshot() {
        return snapshotSubject.hide();
    }

    /**
     * take(1) ends the stream after the first phone fix, which is handled on the io scheduler.
     */
    protected void subscribeToLocation(com.tbruyelle.rxpermissions2.RxPermissions locationProvider) {
        subscriptions.add(locationRepository.observeLocation(locationProvider)
                .take(1)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::onLocationResult, timber.log.Timber::e));
    }

    /**
     * Requests device info, and after each answer that fails the filter asks again 10 seconds
     * later. It stops once the device is no longer connecting and reports a location with non-zero
     * latitude and longitude, because firstOrError then ends the repetition. Example: two
     * CONNECTING_WITH_DEVICE answers followed by a located one deliver the third answer about 20
     * seconds after the start.
     */
    public void pollDeviceInfo() {
        emitRoadAssistItemsCopy();
        subscriptions.add(telematicsRepository.getDeviceInfo(null)
                .repeatWhen(events -> events.delay(10, TimeUnit.SECONDS))
                .filter(info -> info.getState().getMovingState() != MovingState.CONNECTING_WITH_DEVICE
                        && info.getLocation() != null && info.getLocation()
                        .getLatitude() != 0 && info.getLocation()
                        .getLongitude() != 0)
                .firstOrError()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onDeviceInfoReceived, this::onProofOfOwnershipError));
    }

    public Observable<GeoPoint> observeLastPoint() {
        return lastKnownPointSubject.hide();
    }

    /**
     * Phone location path, run on the io scheduler: publishes the point, switches the message to
     * phoneLocation and requests its address. It then sorts the current items in place by distance
     * and re-emits the same list instance. The sort is skipped when no items have been loaded yet.
     */
    protected void onLocationResult(Location2 location) {
        lastKnownPointSubject.onNext(location.getPoint());
        messageResIdSubject.onNext(StringRes.phoneLocation);
        reverseGeocode(new GeoPoint(location.getPoint()
                .getLatitude(),
                location.getPoint()
                        .getLongitude()));
        List<RoadAssistanceItem> items =roadAssistItemsSubject.getValue();
        if (items != null) {
            Collections.sort(items, new DistanceComparator(location.getPoint()));
            roadAssistItemsSubject.onNext(items);
        }
    }

    public Observable<Object> observeRefresh() {
        return refreshSubject.hide();
    }

    public Observable<Integer> observeMessageResId() {
        return messageResIdSubject.hide();
    }

    protected void setAddress(String address) {
        addressSubject.onNext(address);
    }

    public Observable<Optional<org.threeten.bp.Instant>> observeTimestamp() {
        return timestampSubject.hide();
    }

    public Observable<Boolean> observeLoggedIn() {
        return loggedInSubject.hide();
    }

    public Observable<ExpiryInfo> observeAssistanceState() {
        return assistanceStateSubject.hide();
    }

    /**
     * Pushes a vehicle/device snapshot into the state subjects. Location updates then come from
     * the device when the vehicle is connected, otherwise from the phone when the snapshot is flagged.
     */
    protected void onSnapshotUpdate(VehicleDevice vehicle) {
        final boolean connected = vehicle.getVehicle()
                .isConnected();
        final DeviceState state = vehicle.getDevice()
                .getState();

        // A null device state sets both the error and the ready flag to false.
        hasErrorSubject.onNext(state != null && state.getMovingState() == MovingState.UNTRACKED);
        isReadySubject.onNext(state != null && state.getMovingState() == MovingState.CONNECTING_WITH_DEVICE);

        // A vehicle with no access type counts as a guest.
        isGuestSubject.onNext(vehicle.getVehicle()
                .getAccessType() == null || vehicle.getVehicle()
                .getAccessType() == VehicleAccessType.GUEST);

        // The connected flag doubles as the loggedIn view-mode flag and selects the device point
        // in getCurrentPoint.
        loggedInSubject.onNext(connected);

        timestampSubject.onNext(Optional.ofNullable(vehicle.getVehicle()
                .getLastUpdated()));

        Membership membership = vehicle.getVehicle()
                .getMembership();

        // Expired is true for ABSENT or EXPIRED. A null membership gives false and leaves
        // membershipStateSubject at its previous value.
        hasExpiredMembershipSubject.onNext(membership != null && (membership
                .getState() == MembershipState.ABSENT ||
                membership.getState() == MembershipState.EXPIRED));

        if (membership != null) {
            membershipStateSubject.onNext(membership.getState());
        }

        proofOfOwnershipExpiredSubject.onNext(vehicle.getVehicle()
                .getProofOfOwnershipUserStatus() ==
                ProofOfOwnershipUserStatus.EXPIRED);

        DeviceCapabilitiesV1 capabilities = vehicle.getDevice()
                .getCapabilities();
        // Example: capabilities whose road assistance state is DEVICE_OFFLINE and a state last
        // synced at time t emit ExpiryInfo(true, t); a null state gives ExpiryInfo(true, null).
        if (capabilities != null) {
            assistanceStateSubject.onNext(new ExpiryInfo(
                    capabilities.getRoadSideAssistance()
                            .getState() == RoadSideAssistanceState.DEVICE_OFFLINE,
                    state != null ? state.getLastSync() : null));
        } else {
            assistanceStateSubject.onNext(new ExpiryInfo(false, null));
        }
        // A connected snapshot replaces the previous device subscription.
        if (connected) {
            subscribeToDeviceUpdates();
        } else if (vehicle.isFlagged()) {
            // A disconnected, flagged snapshot asks for one phone fix using the RxPermissions from
            // loadHomeData; a disconnected, unflagged one starts nothing.
            subscribeToLocation(locationProvider);
        }
    }
}
