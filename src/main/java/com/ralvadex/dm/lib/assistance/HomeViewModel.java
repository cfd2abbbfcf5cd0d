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
import com.ralvadex.dm.lib.ui.analytics.Analytics;
import com.ralvadex.dm.lib.ui.geo.GeoPoint;
import com.ralvadex.dm.lib.ui.geo.Location2;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.ui.location.LocationRepository;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.functional.Optional;

import g.a.b0.c_2;
import g.a.j0.a;
import g.a.j0.b;
import g.a.j0.d_2;
import g.a.o;
import g.a.v;
import g.a.z;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds home screen state in subjects that keep the latest value, and collects every subscription
 * so disposeSubscriptions can end them together.
 */
public class HomeViewModel {

    private final BaseActivity activityHost;
    private final UserSessionManager accountInfo;
    private final Analytics router;
    private final AddressProvider geocoder;
    private final LocationRepository locationRepository;
    private final UserVehicleStore vehicleSelection;
    private final TokenProvider appConfig;
    private final GDPRRepositoryRx gdprRepository;
    private final UserRepositoryRx userRepository;
    private final VehicleInteractor telematicsRepository;
    private final RoadAssistRepositoryRx roadAssistRepository;
    private final RefreshSignal featureFlags;

    private e.h.a.b locationProvider;
    private List<c_2> subscriptions = new ArrayList<>();
    private c_2 pollSubscription;
    /**
     * Errors are only relayed to current observers, so a late subscriber misses earlier failures.
     */
    private final d_2<Throwable> errorSubject = b.U0();

    private final a<LoadState> uiEventSubject = a.U0();
    private final a<Boolean> loggedInSubject = a.U0();
    private final a<Boolean> hasVehiclesSubject = a.U0();
    private final a<Boolean> hasMembershipSubject = a.U0();
    private final a<Boolean> hasErrorSubject = a.U0();
    private final a<Boolean> hasExpiredMembershipSubject = a.U0();
    private final a<MembershipState> membershipStateSubject = a.U0();
    private final a<Boolean> proofOfOwnershipExpiredSubject = a.U0();
    private final a<Boolean> isReadySubject = a.U0();
    private final a<Boolean> isGuestSubject = a.U0();
    private final a<Boolean> isTelematicsUserSubject = a.U0();
    private final a<Integer> messageResIdSubject = a.U0();
    private final a<String> addressSubject = a.U0();
    private final a<Optional<org.threeten.bp.d_2>> timestampSubject = a.U0();
    private final a<GeoPoint> lastKnownPointSubject = a.U0();
    private final a<DirectionLocation> directionLocationSubject = a.U0();
    private final a<ViewMode> snapshotSubject = a.U0();
    /**
     * Starts with the no-vehicle icon, so observers get an icon before any vehicle is loaded.
     */
    private final a<VehicleIcon> vehicleStatusSubject = a.V0(VehicleIcon.noVehicle());
    private final a<UserVehicle> selectedVehicleSubject = a.U0();
    private final a<List<RoadAssistanceItem>> roadAssistItemsSubject = a.U0();
    private final a<ExpiryInfo> assistanceStateSubject = a.U0();
    /**
     * Refresh events are relayed but not stored, so only current observers receive them.
     */
    private final b<Object> refreshSubject = b.U0();

    @SuppressLint("CheckResult")
    public HomeViewModel(BaseActivity activityHost, UserSessionManager accountInfo, Analytics router,
                         AddressProvider geocoder, LocationRepository locationRepository, TokenProvider appConfig,
                         GDPRRepositoryRx gdprRepository, UserRepositoryRx userRepository, ApplicationRepositoryRx applicationRepository,
                         VehicleInteractor telematicsRepository, UserVehicleStore vehicleSelection,
                         RoadAssistRepositoryRx roadAssistRepository,
                         RefreshSignal featureFlags) {
        this.activityHost = activityHost;
        this.router = router;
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
        subscriptions.add(o.l(loggedInSubject, hasVehiclesSubject,
                hasMembershipSubject, hasErrorSubject,
                hasExpiredMembershipSubject, proofOfOwnershipExpiredSubject,
                isReadySubject, isGuestSubject, ViewStateCombiner.INSTANCE)
                .k0(ViewModeResolver::resolveMode)
                .z(50, TimeUnit.MILLISECONDS)
                .G0(g.a.i0.a.b())
                .o0(g.a.i0.a.b())
                .C0(snapshotSubject::e, m.a.a::e));

        // A new device lookup starts for each membership and vehicle pair, and a failed lookup
        // yields an empty DeviceInfoV1 instead of an error.
        subscriptions.add(o.p(hasMembershipSubject, selectedVehicleSubject, VehicleDevice::new)
                .V(device -> telematicsRepository.getDeviceInfo(null).S()
                        .s0(new DeviceInfoV1())
                        .k0(new SnapshotRefresher(device)))
                .G0(g.a.i0.a.b())
                .o0(g.a.a0.c.a.a())
                .C0(this::onSnapshotUpdate, m.a.a::e));

        // The telematics flag is true only with no error, telematics enabled in app info, and one
        // of the two telematics roles; any failure yields false.
        subscriptions.add(o.p(applicationRepository.getAppInfo(appConfig.getToken())
                        .S(), hasErrorSubject, (appInfo, hasError) ->
                        !hasError && appInfo.isTelematicsEnabled() && (accountInfo.currentRole() ==
                                UserRole.TELEMATICS_USER || accountInfo.currentRole() == UserRole.TELEMATICS_RCC_USER))
                .s0(false)
                .C0(isTelematicsUserSubject::e, m.a.a::e));
    }

    private void onLoadSucceeded(c_2 disposable) {
        hasErrorSubject.e(false);
        isReadySubject.e(true);
        // Re-emits the item list as a new copy so observers that compare by identity see a change.
        emitRoadAssistItemsCopy();
    }

    private void onLoadComplete() {
        // Polling starts before the flags are set, so a quick poll result may be overwritten by
        // these values.
        pollDeviceInfo();
        hasErrorSubject.e(false);
        isReadySubject.e(true);
    }

    private void onLoadFailed(Throwable t) {
        // A failed settings update marks an error and clears readiness.
        m.a.a.e(t);
        hasErrorSubject.e(true);
        isReadySubject.e(false);
    }

    private Boolean combineVehicleData(UserVehicle vehicle, List<RoadAssistanceItem> items,
                                       Location2 location, Boolean hasVehicle) {
        // With no location the comparator gets a null point.
        GeoPoint currentPoint = location != Location2.EMPTY ? location.getPoint() : null;
        // Sorts the given list in place before it is published.
        Collections.sort(items, new DistanceComparator(currentPoint));
        roadAssistItemsSubject.e(items);
        vehicleStatusSubject.e(VehicleIcon.fromVehicle(Optional.of(vehicle)));
        selectedVehicleSubject.e(vehicle);
        // The vehicle flag comes from whether road assistance items exist, not from the vehicle
        // list.
        hasVehiclesSubject.e(!items.isEmpty());
        // The membership flag takes the location-enabled result passed in as the last value.
        hasMembershipSubject.e(hasVehicle);
        uiEventSubject.e(LoadState.READY);
        return true;
    }

    private void emitLoadingEvent(c_2 disposable) {
        uiEventSubject.e(LoadState.LOADING);
    }

    private z fetchEulaFor(final User user) {
        return gdprRepository.getEula(user.getActualEulaId());
    }

    private void onDeviceInfoReceived(DeviceInfoV1 info) {
        // Error here means the device is untracked, and ready means it is still connecting.
        hasErrorSubject.e(info.getState().getMovingState() == MovingState.UNTRACKED);
        isReadySubject.e(info.getState().getMovingState() == MovingState.CONNECTING_WITH_DEVICE);
        emitRoadAssistItemsCopy();
        onDirectionLocation(info.getLocation());
    }

    private void onProofOfOwnershipError(Throwable e) {
        m.a.a.e(e);
        if (e instanceof ProofOfOwnershipExpiredException) {
            // An expired proof of ownership sets this flag to false, and other errors are only
            // logged.
            proofOfOwnershipExpiredSubject.e(false);
        }
    }

    public UserVehicle getSelectedVehicle() {
        // Null before any vehicle has been loaded.
        return selectedVehicleSubject.W0();
    }

    public void onResume() {
        //noop
    }

    public void onPause() {
        //noop
    }

    public o<VehicleIcon> observeVehicleStatus() {
        return vehicleStatusSubject.f0();
    }

    public o<String> observeAddress() {
        return addressSubject.f0();
    }

    public g.a.b loadHomeData() {
        // A new location provider is made on every load, and later snapshot updates use the latest
        // one.
        locationProvider = new e.h.a.b(activityHost);
        // Vehicle, assistance items, last location, or empty if none, and the location-enabled
        // flag are zipped into one call of combineVehicleData.
        return v.X(findVehicleForSelection(),
                roadAssistRepository.findRoadAssistance(appConfig.getToken()),
                locationRepository.getLastLocation(locationProvider).F(Location2.EMPTY),
                locationRepository.isEnabled(), this::combineVehicleData)
                .n(this::emitLoadingEvent)
                .B(g.a.a0.c.a.a())
                .N(g.a.i0.a.b())
                .w();
    }

    public c_2[] getSubscriptions() {
        return subscriptions.toArray(new c_2[0]);
    }

    public c_2 startDeviceMonitoring() {
        final DeviceSettings newState = new DeviceSettings();
        newState.setLocationTracking(new LocationTrackingSettings(true));
        return telematicsRepository.updateDeviceSettings(newState)
                .w()
                .t(this::onLoadSucceeded)
                .z(g.a.a0.c.a.a())
                .F(this::onLoadComplete, this::onLoadFailed);
    }

    public void disposeSubscriptions() {
        if (!subscriptions.isEmpty()) {
            // Iterates a copy, so subscriptions added while disposing are not reached; the list
            // itself is never cleared.
            for (c_2 d2 : getSubscriptions()) {
                d2.n();
            }
        }
    }

    public void disposeLocationSubscription() {
        if (pollSubscription != null) {
            pollSubscription.n();
        }
    }

    public o<DirectionLocation> observeDirectionLocation() {
        return directionLocationSubject.f0();
    }

    protected void emitRoadAssistItemsCopy() {
        // Fails if no item list has been emitted yet.
        roadAssistItemsSubject.e(new ArrayList<>(roadAssistItemsSubject.W0()));
    }

    public boolean isProofOfOwnershipExpired() {
        // Each of these getters treats a subject with no value as false.
        return proofOfOwnershipExpiredSubject.W0() == null ? false : proofOfOwnershipExpiredSubject.W0();
    }

    public o<LoadState> observeUiEvents() {
        return uiEventSubject.f0();
    }

    public v<Eula> fetchEula() {
        return userRepository.getUser()
                .s(this::fetchEulaFor);
    }

    public boolean hasExpiredMembership() {
        return hasExpiredMembershipSubject.W0() == null ? false : hasExpiredMembershipSubject.W0();
    }

    public MembershipState getMembershipState() {
        // Falls back to NONE until a snapshot with a membership arrives.
        return membershipStateSubject.W0() == null ? MembershipState.NONE : membershipStateSubject.W0();
    }

    public o<List<RoadAssistanceItem>> observeRoadAssistItems() {
        return roadAssistItemsSubject.f0();
    }

    public boolean hasError() {
        return hasErrorSubject.W0() == null ? false : hasErrorSubject.W0();
    }

    protected v<UserVehicle> findVehicleForSelection() {
        // Pairs the selected id with the vehicle list and returns the matching vehicle, or
        // UserVehicle.NULL when none matches or nothing is emitted.
        return o.P0(observeVehicleId(), vehicleSelection.fetchVehicles()
                        .S(),
                (vehicleId, vehicleList) -> {
                    for (UserVehicle vehicle : vehicleList) {
                        if (vehicleId.equals(vehicle.getId())) {
                            return vehicle;
                        }
                    }
                    return UserVehicle.NULL;
                })
                .s0(UserVehicle.NULL)
                .U()
                .B(g.a.i0.a.b());
    }

    protected o<String> observeVehicleId() {
        return vehicleSelection.observeSelectedVehicle()
                .k0(selectionResult -> selectionResult.isPresent() ? ((UserVehicle) selectionResult.get()).getId() : "");
    }

    protected void onDirectionLocation(DirectionLocation location) {
        directionLocationSubject.e(location);
        messageResIdSubject.e(StringRes.vehicleLocation);
        reverseGeocode(LocationConverters.toDirectionGeoPoint(location));
    }

    public void startPolling() {
        if (pollSubscription != null) {
            // Disposes the earlier poll first so only one refresh source feeds the subject; the
            // disposed one stays in the list.
            pollSubscription.n();
        }
        pollSubscription = featureFlags.observeRefresh().C0(refreshSubject::e, m.a.a::e);
        subscriptions.add(pollSubscription);
    }

    public o<Throwable> observeErrors() {
        return errorSubject.f0();
    }

    public void callRoadAssist(Context context, RoadAssistanceItem item) {
        router.logEvent(StringRes.roadAssistCall);
        DisplayUtils2.callPhone(context, item.getPhone(), null);
    }

    public v<BCallCreateResponse> requestRoadAssistCall() {
        router.logEvent(StringRes.roadAssistBCall);
        return roadAssistRepository.createBCall();
    }

    public void copyAddressToClipboard(ClipboardManager clipboard, String address) {
        if (clipboard != null) {
            final GeoPoint currentPoint = getCurrentPoint();
            // The clipboard text is the given address, a newline, the geocoded address, a blank
            // line, then the formatted coordinates.
            final StringBuilder clipData = new StringBuilder(address)
                    .append("\n")
                    .append(addressSubject.W0())
                    .append("\n\n")
                    .append(DisplayUtils2.formatCoordinates(currentPoint.latitude,
                            currentPoint.longitude));
            clipboard.setPrimaryClip(ClipData.newPlainText("",
                    clipData.toString()));
        }
    }

    public boolean isReady() {
        return isReadySubject.W0() == null ? false : isReadySubject.W0();
    }

    protected GeoPoint getCurrentPoint() {
        // Takes the device location when the vehicle is connected and the phone's last point
        // otherwise, so the chosen subject must hold a value.
        return loggedInSubject.W0() ? new GeoPoint(directionLocationSubject.W0()
                .getLatitude(),
                directionLocationSubject.W0().getLongitude()) : lastKnownPointSubject.W0();
    }

    public o<Boolean> observeTelematicsUser() {
        return isTelematicsUserSubject.f0();
    }

    protected void reverseGeocode(GeoPoint currentPoint) {
        subscriptions.add(geocoder.address(currentPoint)
                .L(this::setAddress, m.a.a::e));
    }

    protected void subscribeToDeviceUpdates() {
        subscriptions.add(telematicsRepository.getDeviceLocation()
                .N(g.a.i0.a.b())
                .B(g.a.a0.c.a.a())
                .L(this::onDirectionLocation, m.a.a::e));
    }

    public o<ViewMode> observeSnapshot() {
        return snapshotSubject.f0();
    }

    protected void subscribeToLocation(e.h.a.b locationProvider) {
        subscriptions.add(locationRepository.observeLocation(locationProvider)
                .J0(1)
                .o0(g.a.i0.a.b())
                .C0(this::onLocationResult, m.a.a::e));
    }

    public void pollDeviceInfo() {
        emitRoadAssistItemsCopy();
        // Retries every 10 seconds until the device has left the connecting state and reports
        // non-zero latitude and longitude, then takes the first such result.
        subscriptions.add(telematicsRepository.getDeviceInfo(null)
                .G(events -> events.m(10, TimeUnit.SECONDS))
                .t(info -> info.getState().getMovingState() != MovingState.CONNECTING_WITH_DEVICE
                        && info.getLocation() != null && info.getLocation()
                        .getLatitude() != 0 && info.getLocation()
                        .getLongitude() != 0)
                .u()
                .N(g.a.i0.a.b())
                .B(g.a.a0.c.a.a())
                .L(this::onDeviceInfoReceived, this::onProofOfOwnershipError));
    }

    public o<GeoPoint> observeLastPoint() {
        return lastKnownPointSubject.f0();
    }

    protected void onLocationResult(Location2 location) {
        lastKnownPointSubject.e(location.getPoint());
        messageResIdSubject.e(StringRes.phoneLocation);
        reverseGeocode(new GeoPoint(location.getPoint()
                .getLatitude(),
                location.getPoint()
                        .getLongitude()));
        // Sorts the stored list in place and publishes it again, so earlier subscribers receive
        // the same list object.
        List<RoadAssistanceItem> items =roadAssistItemsSubject.W0();
        if (items != null) {
            Collections.sort(items, new DistanceComparator(location.getPoint()));
            roadAssistItemsSubject.e(items);
        }
    }

    public o<Object> observeRefresh() {
        return refreshSubject.f0();
    }

    public o<Integer> observeMessageResId() {
        return messageResIdSubject.f0();
    }

    protected void setAddress(String address) {
        addressSubject.e(address);
    }

    public o<Optional<org.threeten.bp.d_2>> observeTimestamp() {
        return timestampSubject.f0();
    }

    public o<Boolean> observeLoggedIn() {
        return loggedInSubject.f0();
    }

    public o<ExpiryInfo> observeAssistanceState() {
        return assistanceStateSubject.f0();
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

        // A missing device state clears both the error and the ready flags.
        hasErrorSubject.e(state != null && state.getMovingState() == MovingState.UNTRACKED);
        isReadySubject.e(state != null && state.getMovingState() == MovingState.CONNECTING_WITH_DEVICE);

        // A missing access type counts as guest.
        isGuestSubject.e(vehicle.getVehicle()
                .getAccessType() == null || vehicle.getVehicle()
                .getAccessType() == VehicleAccessType.GUEST);

        loggedInSubject.e(connected);

        timestampSubject.e(Optional.ofNullable(vehicle.getVehicle()
                .getLastUpdated()));

        Membership membership = vehicle.getVehicle()
                .getMembership();

        hasExpiredMembershipSubject.e(membership != null && (membership
                .getState() == MembershipState.ABSENT ||
                membership.getState() == MembershipState.EXPIRED));

        // With no membership the previous state stays, so getMembershipState may return a stale
        // value.
        if (membership != null) {
            membershipStateSubject.e(membership.getState());
        }

        proofOfOwnershipExpiredSubject.e(vehicle.getVehicle()
                .getProofOfOwnershipUserStatus() ==
                ProofOfOwnershipUserStatus.EXPIRED);

        DeviceCapabilitiesV1 capabilities = vehicle.getDevice()
                .getCapabilities();
        if (capabilities != null) {
            // Offline is true only when road assistance reports the device offline, and the last
            // sync comes from the device state.
            assistanceStateSubject.e(new ExpiryInfo(
                    capabilities.getRoadSideAssistance()
                            .getState() == RoadSideAssistanceState.DEVICE_OFFLINE,
                    vehicle.getDevice()
                            .getState()
                            .getLastSync()));
        } else {
            assistanceStateSubject.e(new ExpiryInfo(false, null));
        }
        // Each snapshot adds a fresh subscription, and earlier ones keep running until disposed.
        if (connected) {
            subscribeToDeviceUpdates();
        } else if (vehicle.isFlagged()) {
            // Uses the provider from the last loadHomeData, so it needs to run after a load.
            subscribeToLocation(locationProvider);
        }
    }
}
