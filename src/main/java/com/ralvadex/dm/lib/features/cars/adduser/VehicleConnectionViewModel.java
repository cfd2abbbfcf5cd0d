/*
 * Drives a screen for one user vehicle: onVehicleSelected puts the vehicle into the
 * selectedVehicle subject, and subscriptions on that subject load device state, user accesses and
 * app info to fill the BehaviorSubjects that the observe methods expose on the Android main
 * thread. Every value pushed into selectedVehicle reruns applyVehicle, applyUserCount and
 * updateTelematics. Action methods read current subject values to pick a router destination or to
 * show a confirmation dialog. Most of them call selectedVehicle.getValue(), which stays null until
 * onVehicleSelected runs, so that call has to come first.
 */
package com.ralvadex.dm.lib.features.cars.adduser;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.AvailableFeatures;
import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.DeviceState;
import com.melvitec.sdk.model.EngineType;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.MembershipState;
import com.melvitec.sdk.model.MovingState;
import com.melvitec.sdk.model.TransmissionType;
import com.melvitec.sdk.model.UserVehicleAccess;
import com.melvitec.sdk.model.VehicleAccessType;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.melvitec.sdk.repo.vehicle.exception.ProofOfOwnershipException;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.connection.vehicleform.ConnectOption;
import com.ralvadex.dm.lib.extensions.UserVehicleMapper;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.u.t.i0.reactive.ConsumableSubject;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.features.cars.activities.CarProfileArgs;
import com.ralvadex.dm.lib.features.cars.activities.ManageUsersActivity;
import com.ralvadex.dm.lib.features.cars.connection.ui.init.CarConnectionInitArgs;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * View model that controls the vehicle management screen
 */
public class VehicleConnectionViewModel extends BaseViewModel {

    /**
     * Forwarding subscription made by subscribeToRefresh, kept so that a later subscribeToRefresh
     * or disposeSubscription can dispose it.
     */
    private Disposable subscription;
    private final AppPreferences2 sessionStore;
    private final RefreshSignal featureFlags;
    private final MainScreenPresenter router;
    private final UserVehicleStore vehicleRepository;
    private final VehicleInteractor vehicleInteractor;
    private final ApplicationRepositoryRx appRepository;
    private final TokenProvider appConfigProvider;
    private final Analytics analytics;
    private final VehicleUsersRepositoryRx usersRepository;
    /**
     * Read once from sessionStore at construction; applyUserCount leaves out accesses that carry
     * this id.
     */
    private final String currentUserId;
    /**
     * Current vehicle of the screen and the source of most derived state: each onNext reruns the
     * subscriptions set up in onVehicleSelected, and as a BehaviorSubject it replays the latest
     * vehicle to new subscribers and to getValue().
     */
    private final io.reactivex.subjects.BehaviorSubject<UserVehicle> selectedVehicle = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * A PublishSubject, so a refresh signal reaches only observers subscribed at that moment;
     * nothing is replayed to later ones.
     */
    private final PublishSubject<Object> refreshSubject = PublishSubject.create();
    /**
     * Carries the one-off UI event built from the notification in CarProfileArgs.
     */
    private final ConsumableSubject<NotificationUiEvent> wrapperState = ConsumableSubject.create();

    public VehicleConnectionViewModel(BaseActivity context, UserSessionManager navigator,
                                      Analytics analytics, MainScreenPresenter router,
                                      AppConfig appConfig, ApplicationRepositoryRx appRepository,
                                      UserVehicleStore vehicleStore, TokenProvider appConfigProvider,
                                      VehicleInteractor vehicleInteractor, AppPreferences2 sessionStore,
                                      RefreshSignal featureFlags, VehicleUsersRepositoryRx usersRepository) {
        super(context, navigator);
        this.vehicleInteractor = vehicleInteractor;
        this.vehicleRepository = vehicleStore;
        this.appRepository = appRepository;
        this.appConfigProvider = appConfigProvider;
        this.featureFlags = featureFlags;
        this.analytics = analytics;
        this.router = router;
        this.sessionStore = sessionStore;
        this.usersRepository = usersRepository;
        this.currentUserId = this.sessionStore.getUserId();
    }

    /**
     * Emits the model name; applyVehicle pushes a name only when the vehicle has a model, so a
     * vehicle without one leaves the earlier name in place. Like the other observe methods, hide()
     * keeps callers from casting back to the subject and pushing values, and observeOn moves
     * delivery to the main thread.
     */
    public Observable<String> observeName() {
        return vehicleName.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Needs no selected vehicle, unlike most actions here; the intent is routed from the main
     * screen.
     */
    public void openVehicleSettingsFromRouter() {
        this.router.navigateFromMainScreen(
                ServiceLocator.networkSettings.newIntentWithCloseFlag(ServiceLocator.mainScreens.home, true));
    }

    /**
     * The analytics event is logged before navigating; the history action gets the current
     * selectedVehicle value, which is null before onVehicleSelected.
     */
    public void navigateToVehicleSettings() {
        analytics.logEvent(StringRes.eventVehicleServices);
        router.navigateFromMainScreen(ServiceLocator.serviceHolder.historyAction(selectedVehicle.getValue()));
    }

    /**
     * Emits the plate-number Optional held in vehiclePlate, not the VIN; observeVin2 carries the
     * VIN.
     */
    public Observable<Optional<String>> observeVin() {
        return vehiclePlate.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * connectingState starts at FALSE and then follows the plate check combined in
     * onVehicleSelected: true only when plates are enabled in app info and the plate is non-empty.
     */
    public Observable<Boolean> observeConnecting() {
        return connectingState.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public void openVehicleInfo() {
        this.router.openVehicleSettings(selectedVehicle.getValue());
    }

    /**
     * A new dialog is built on each call and shown for the current selectedVehicle value.
     */
    public void openVehicleDetails() {
        RemoveAccessDialog removeAccessDialog =
                new RemoveAccessDialog(getContext(), vehicleRepository);
        removeAccessDialog.show(selectedVehicle.getValue());
    }

    /**
     * Events come from the ConsumableSubject fed at the end of onVehicleSelected.
     */
    public Observable<NotificationUiEvent> observeUiEvents() {
        return wrapperState.observe().hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Fans one vehicle plus optional device state out to every per-field subject and flag.
     * Example: a MASTER vehicle with EXPIRED membership in state CONNECTED gives
     * inactiveMembership true, so shouldSend, connectEnabledFlag and manageUsersFlag are false,
     * while membershipActiveFlag is true because the state is not DISABLED.
     */
    protected void applyVehicle(VehicleAndDeviceState vehicleAndState) {
        UserVehicle vehicle = vehicleAndState.vehicle;
        UserVehicleState vehicleState = vehicle.getState();

        boolean isMasterVehicle = vehicle.getAccessType() == VehicleAccessType.MASTER;

        MembershipState membershipState = vehicle.getMembership().getState();
        // ABSENT and EXPIRED count as inactive; DISABLED is handled apart further down.
        boolean inactiveMembership = membershipState == MembershipState.ABSENT || membershipState == MembershipState.EXPIRED;
        vehicleImages.onNext(UserVehicleMapper.getVehicleImage(vehicle));
        if (vehicle.getModel() != null) {
            vehicleName.onNext(vehicle.getModel().getName());
        }
        vehicleYear.onNext(Optional.ofNullable(vehicle.getYear()));
        this.vehicleState.onNext(vehicleState);
        if (vehicle.getModel() != null) {
            vehicleBrand.onNext(Optional.ofNullable(vehicle.getModel().getBrand()));
        } else {
            vehicleBrand.onNext(Optional.empty());
        }
        // An empty VIN string becomes an empty Optional, so observers see an empty string and null
        // the same way.
        vehicleVin.onNext(Optional.ofNullable(TextUtils.isEmpty(vehicle.getVin()) ? null : vehicle.getVin()));
        // Mileage is marked for sending only with an active membership, a state other than
        // UNPROVEN and, when device state is known, a moving state other than UNTRACKED; a null
        // deviceState leaves the first two conditions alone in charge.
        boolean shouldSend = !inactiveMembership && vehicleState != UserVehicleState.UNPROVEN;
        if (vehicleAndState.deviceState != null) {
            if (vehicleAndState.deviceState.getMovingState() == MovingState.UNTRACKED) {
                shouldSend = false;
            }
        }
        // FlaggedValue pairs the raw mileage, which may be null, with that send flag.
        this.vehicleMileage.onNext(new FlaggedValue<>(vehicle.getMileage(), shouldSend));

        this.vehicleTransmission.onNext(Optional.ofNullable(vehicle.getTransmission()));
        this.vehicleEngine.onNext(Optional.ofNullable(vehicle.getEngineType()));
        vehiclePlate.onNext(Optional.ofNullable(vehicle.getPlateNumber()));
        vehicleDate.onNext(Optional.ofNullable(vehicle.getDate()));

        // True only for MASTER access with a membership that is not DISABLED; EXPIRED and ABSENT
        // still give true here.
        membershipActiveFlag.onNext(isMasterVehicle && membershipState != MembershipState.DISABLED);
        // For DISABLED membership nothing is pushed, so membershipState observers keep the
        // previous state, or get none if there was none.
        if (membershipState != MembershipState.DISABLED) {
            this.membershipState.onNext(vehicle.getMembership().getState());
        }
        // Needs MASTER access, active membership and any state but UNPROVEN; manageUsersFlag on
        // the next line is stricter and needs CONNECTED.
        connectEnabledFlag.onNext(isMasterVehicle && !inactiveMembership && vehicleState != UserVehicleState.UNPROVEN);
        manageUsersFlag.onNext(isMasterVehicle && !inactiveMembership && vehicleState == UserVehicleState.CONNECTED);
        // TRUE once any vehicle has been applied; observeDetailsShown emits this.
        masterFlag.onNext(Boolean.TRUE);
        hasOwnerFlag.onNext(vehicle.getLink() != null);
        notConnectedFlag.onNext(vehicleState == UserVehicleState.NOT_CONNECTED);
        // True when this vehicle id is in the stored set of vehicles whose edit prompt was already
        // shown; addCurrentUserToVehicle adds to that set.
        userListedFlag.onNext(sessionStore.getVehiclesWithShownEditDialog().contains(vehicle.getId()));

        // Copy needed because shouldSend is reassigned above and a lambda may only capture
        // effectively final locals.
        final boolean shouldSendFinal = shouldSend;
        // Reduces app info to the plate-number enabled flag and recomputes canConnectFlag from the
        // values captured in this call; a failure is only logged and leaves canConnectFlag at its
        // previous value.
        addDisposable(appRepository.getAppInfo(appConfigProvider.getToken())
                .map(x -> x.getProfile().getPlateNumber().getEnabled())
                .subscribe(x -> updateConnectEnabled(vehicleState, shouldSendFinal, vehicle, x),
                        x -> timber.log.Timber.e(x)));
    }

    /**
     * Counts accesses of users other than the current one. Example: accesses for the current user,
     * A and B give 2; an empty list gives 0.
     */
    protected void applyUserCount(List<UserVehicleAccess> userVehicleAccesses) {
        int count = 0;
        for (UserVehicleAccess userVehicleAccess : userVehicleAccesses) {
            if (!userVehicleAccess.getId().equals(currentUserId)) {
                count++;
            }
        }
        // openManageUsers picks the invite screen when this is 0 and the manage-users activity
        // otherwise.
        userCount.onNext(count);
    }

    /**
     * Flags whether the vehicle still misses data required for its connection state
     */
    private void updateConnectEnabled(UserVehicleState vehicleState, boolean shouldSend,
                                      UserVehicle vehicle, Boolean appInfo) {
        // Example: a CONNECTED vehicle with shouldSend false, no mileage, engine and transmission
        // set and plates disabled yields false, since missing mileage counts only when shouldSend
        // is true.
        boolean enabled = false;
        // CONNECTED needs mileage (only when shouldSend), engine type, transmission and, if plates
        // are enabled, a plate.
        if (vehicleState == UserVehicleState.CONNECTED) {
            enabled = (shouldSend && !Optional.ofNullable(vehicle.getMileage()).isPresent()) ||
                    !Optional.ofNullable(vehicle.getEngineType()).isPresent() ||
                    !Optional.ofNullable(vehicle.getTransmission()).isPresent() ||
                    (appInfo && TextUtils.isEmpty(vehicle.getPlateNumber()));
        } else if (vehicleState == UserVehicleState.NOT_CONNECTED) {
            // NOT_CONNECTED adds VIN, model, brand and year to the CONNECTED checks; a model
            // without a brand also counts as missing.
            enabled = TextUtils.isEmpty(vehicle.getVin()) || !Optional.ofNullable(vehicle.getModel()).isPresent() ||
                    (Optional.ofNullable(vehicle.getModel()).isPresent() && !Optional.ofNullable(vehicle.getModel().getBrand()).isPresent()) ||
                    (shouldSend && !Optional.ofNullable(vehicle.getMileage()).isPresent()) ||
                    !Optional.ofNullable(vehicle.getYear()).isPresent() ||
                    !Optional.ofNullable(vehicle.getEngineType()).isPresent() ||
                    !Optional.ofNullable(vehicle.getTransmission()).isPresent() ||
                    (appInfo && TextUtils.isEmpty(vehicle.getPlateNumber()));
        }
        // Any other state, UNPROVEN included, arrives here with false.
        canConnectFlag.onNext(enabled);
    }

    private SingleSource findSelectedVehicle(List<UserVehicle> vehicles) {
        return vehicleRepository.fetchVehicle(selectedVehicle.getValue().getId());
    }

    /**
     * True only when app info reports AvailableFeatures.NONE; it starts as FALSE so observers get
     * a value at once.
     */
    public Observable<Boolean> observeNonPaid() {
        return nonPaidFlag.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Emits each signal forwarded by subscribeToRefresh after the caller has subscribed.
     */
    public Observable<Object> observeRefresh() {
        return refreshSubject.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<Optional<org.threeten.bp.Instant>> observeVehicleDate() {
        return vehicleDate.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Refreshes the vehicles and reloads the selected vehicle
     */
    public void loadSelectedVehicle() {
        // refreshVehicles(true) yields the vehicle list; the flatMap then fetches the selected
        // vehicle by its id, and the result is delivered on the main thread.
        Single<UserVehicle> vehicleOperation = vehicleRepository.refreshVehicles(true)
                .flatMap(x -> findSelectedVehicle(x))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ProgressSingleObserver<UserVehicle> progressHandler
                = new ProgressSingleObserver<UserVehicle>(getBaseActivity(), getNavigator()) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(UserVehicle userVehicle) {
                super.onSuccess(userVehicle);
                // Pushing the reloaded vehicle reruns the selectedVehicle subscriptions set up by
                // onVehicleSelected, so every derived flag is recomputed.
                selectedVehicle.onNext(userVehicle);
            }
        };
        // The observer is also passed to addDisposable, together with the model's other
        // subscriptions.
        vehicleOperation.subscribeWith(progressHandler);
        addDisposable(progressHandler);
    }

    public Observable<Optional<TransmissionType>> observeTransmission() {
        return vehicleTransmission.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Fed by the combined plate check in onVehicleSelected.
     */
    protected void setConnecting(boolean isConnecting) {
        connectingState.onNext(isConnecting);
    }

    public Observable<UserVehicleState> observeVehicleStateValue() {
        return vehicleState.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<Integer> observeUserCount() {
        return userCount.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Takes the current selected vehicle, refreshes the vehicle list, fetches that vehicle again
     * by id and pushes it back into selectedVehicle on the main thread; ignoreElement turns this
     * into a Completable for ProgressObserver. If no vehicle is set yet, firstOrError waits for
     * the first one.
     */
    protected io.reactivex.Completable buildConnectCompletable() {
        return selectedVehicle.firstOrError().flatMap(x -> loadVehicleSelection(x))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(selectedVehicle::onNext)
                .ignoreElement();
    }

    /**
     * Carries the VIN, empty when the vehicle's VIN is null or empty.
     */
    public Observable<Optional<String>> observeVin2() {
        return vehicleVin.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<Optional<Integer>> observeVehicleYear() {
        return vehicleYear.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Example: NONE gives true; TELEMATICS_AND_CUSTOMER_RETENTION gives false.
     */
    protected void applyAppInfo(AppInfo appInfo) {
        nonPaidFlag.onNext(appInfo.getAvailableFeatures() == AvailableFeatures.NONE);
    }

    /**
     * Entry point for the screen. The vehicle is pushed and applied at once with no device state
     * so the fields fill immediately, then a reload is started that pushes a fresh copy, and only
     * then are the selectedVehicle subscriptions made; the BehaviorSubject replays the latest
     * vehicle to each of them right away.
     */
    public void onVehicleSelected(CarProfileArgs carProfileArgs) {
        selectedVehicle.onNext(carProfileArgs.getVehicle());
        applyVehicle(new VehicleAndDeviceState(carProfileArgs.getVehicle(), null));
        ProgressObserver connectObserver = new ProgressObserver(getBaseActivity(), getNavigator());
        buildConnectCompletable().subscribeWith(connectObserver);
        // Plate check: combineLatest waits for both a plate value and the app-info flag, then
        // keeps connectingState equal to isPlateValid for every later plate.
        addDisposables(
                connectObserver,
                Observable.combineLatest(vehiclePlate,
                        appRepository.getAppInfo(appConfigProvider.getToken())
                                .map(x -> x.getProfile().getPlateNumber().getEnabled())
                                .toObservable(),
                        this::isPlateValid
                )
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setConnecting, x -> timber.log.Timber.e(x)),
                appRepository.getAppInfo(appConfigProvider.getToken())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::applyAppInfo, x -> timber.log.Timber.e(x))
        );
        // Each selectedVehicle value starts a device-state load for applyVehicle and a user-access
        // load for applyUserCount; updateTelematics runs whenever the selected vehicle or the
        // repository's stored selection changes, receiving whether both share an id. An error from
        // an inner load is logged and ends that subscription.
        addDisposables(
                selectedVehicle.flatMap(x -> loadDeviceState(x))
                        .subscribe(this::applyVehicle, x -> timber.log.Timber.e(x)),
                selectedVehicle.flatMapSingle(x -> loadVehicleUsers(x))
                        .subscribe(this::applyUserCount, x -> timber.log.Timber.e(x)),
                Observable.combineLatest(selectedVehicle,
                        vehicleRepository.observeSelection(),
                        this::isSameVehicle
                )
                        .subscribe(this::updateTelematics, x -> timber.log.Timber.e(x))
        );

        NotificationUiEvent uiEvent = NotificationUiEvent.fromNotification(carProfileArgs.getNotification());

        if (uiEvent != null) {
            wrapperState.push(uiEvent);
        }
    }

    public Observable<Boolean> observeTelematicsEnabled() {
        return membershipActiveFlag.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Example: plates enabled with a present empty string gives false, as does an empty Optional;
     * plates disabled gives false whatever the plate.
     */
    protected boolean isPlateValid(Optional<String> currentVehicleOpt, boolean validPlates) {
        return validPlates && currentVehicleOpt.isPresent() && !TextUtils.isEmpty(currentVehicleOpt.get());
    }

    /**
     * Pairs a vehicle with its device state for applyVehicle; deviceState is null when telematics
     * is off, when the load fails with ProofOfOwnershipException, or on the direct call in
     * onVehicleSelected.
     */
    private static class VehicleAndDeviceState {

        public final UserVehicle vehicle;
        public final DeviceState deviceState;

        private VehicleAndDeviceState(UserVehicle vehicle, DeviceState deviceState) {
            this.vehicle = vehicle;
            this.deviceState = deviceState;
        }
    }

    /**
     * True when data is still missing and the edit prompt has not been shown for this vehicle.
     * Example: canConnectFlag true and userListedFlag true give false. Emits only once both
     * subjects have a value, then again on each change of either.
     */
    public Observable<Boolean> observeCanConnect() {
        return Observable.combineLatest(
                canConnectFlag.hide(),
                userListedFlag.hide(),
                (b1, b2) -> b1 && !b2)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Vehicles with telematics get a device-state load; the others are applied without one.
     */
    private ObservableSource<VehicleAndDeviceState> loadDeviceState(UserVehicle vehicle) {
        if (vehicle.isTelematicsEnabled()) {
            return vehicleInteractor.getDeviceState()
                    .map(deviceState -> new VehicleAndDeviceState(vehicle, deviceState))
                    .onErrorResumeNext(t -> {
                        // A proof-of-ownership failure still applies the vehicle, just without
                        // device state; any other error passes on and ends the device-state
                        // subscription made in onVehicleSelected.
                        if (t instanceof ProofOfOwnershipException) {
                            return Single.just(new VehicleAndDeviceState(vehicle, null));
                        }
                        return Single.error(t);
                    })
                    .toObservable();
        } else {
            return Observable.just(new VehicleAndDeviceState(vehicle, null));
        }
    }

    /**
     * Helper function to load vehicle users when applying vehicle updates
     */
    private SingleSource<List<UserVehicleAccess>> loadVehicleUsers(UserVehicle vehicle) {
        // Supplies the access list that applyUserCount counts.
        return usersRepository.getVehicleUsersAsync(vehicle.getId());
    }

    /**
     * Compares two vehicle, being careful of nulls
     */
    protected boolean isSameVehicle(UserVehicle vehicle, Optional<UserVehicle> persisted) {
        // Example: an empty stored selection gives FALSE; a stored vehicle whose id equals the
        // selected vehicle's id gives TRUE.
        return persisted.map(UserVehicle::getId).map(x -> x.equals(vehicle.getId())).orElse(Boolean.FALSE);
    }

    public Observable<Optional<Brand>> observeBrand() {
        return vehicleBrand.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * debounce passes an image only after 200 ms without a newer one, so if two applyVehicle calls
     * land within 200 ms only the second image reaches observers.
     */
    public Observable<Optional<ImageInfo>> observeImages() {
        return vehicleImages.hide()
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Opens the connection flow for the selected vehicle
     */
    public void openConnectFlow() {
        // Starts the flow with ConnectOption.CONNECT and the current selected vehicle, which is
        // null before onVehicleSelected.
        UserVehicle vehicle = selectedVehicle.getValue();
        router.navigateFromMainScreen(ServiceLocator.carsConnectionScreens.open(
                new CarConnectionInitArgs(ConnectOption.CONNECT, vehicle))
        );
    }

    public Observable<Optional<EngineType>> observeEngine() {
        return vehicleEngine.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Logs the vehicle-list event first; navigateToVehicleList opens the same screen without
     * logging.
     */
    public void openVehicleSettings() {
        analytics.logEvent(StringRes.eventVehicleList);
        router.navigateToScreen(ServiceLocator.mainScreens.vehicles());
    }

    /**
     * If empty membership, opens the vehicle details. Opens the membership page otherwise
     */
    public void openMembership() {
        UserVehicle vehicle = selectedVehicle.getValue();
        // Only ABSENT takes the details route; EXPIRED, DISABLED and every other state open the
        // membership details screen.
        if (vehicle.getMembership().getState() == MembershipState.ABSENT) {
            router.openVehicleDetails(vehicle);
        } else {
            router.navigateFromMainScreen(ServiceLocator.accountHolder.membershipDetailsScreen(vehicle));
        }
    }

    public Observable<Boolean> observeTelematicsActivated() {
        // Set in updateTelematics; true only for the stored selection, a NOT_CONNECTED vehicle, no
        // telematics yet and the full feature set.
        return telematicsActivatedFlag.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> observeMasterFlag() {
        // Emits connectEnabledFlag from applyVehicle, not masterFlag.
        return connectEnabledFlag.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Shows the prompt dialog while the vehicle data is incomplete and the prompt was not shown yet,
     * navigates directly otherwise
     */
    public void openVehicleHome() {
        // Reads the current subject values; a subject without a value yet counts as false.
        if (Boolean.TRUE.equals(canConnectFlag.getValue()) && !Boolean.TRUE.equals(userListedFlag.getValue())) {
            // On confirm, onConfirmUnlink records the prompt as shown and then navigates, so the
            // next call goes straight to navigateToVehicleHome.
            showUnlinkDialog();
        } else {
            navigateToVehicleHome();
        }
    }

    public Observable<Boolean> observeManageUsers() {
        return manageUsersFlag.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public void openManageUsers() {
        UserVehicle vehicle = selectedVehicle.getValue();
        Integer count = userCount.getValue();
        // Does nothing until manageUsersFlag is TRUE and userCount has a value; both are filled
        // only after a vehicle and its users have loaded.
        if (Boolean.TRUE.equals(manageUsersFlag.getValue()) && count != null) {
            analytics.logEvent(StringRes.eventManageUsers);
            // Example: two other users open ManageUsersActivity; zero opens the invite-first-guest
            // screen.
            if (count.intValue() > 0) {
                Intent intent = new Intent(getContext(), ManageUsersActivity.class);
                intent.putExtra("car", vehicle);
                getActivity().startActivity(intent);
            } else {
                router.navigateFromMainScreen(ServiceLocator.vehicleCache.inviteFirstGuestScreen(vehicle));
            }
        }
    }

    public Observable<Boolean> observeDetailsShown() {
        // Emits masterFlag, TRUE after the first applyVehicle.
        return masterFlag.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Updates the telematics flags
     *
     * @param shouldSend True if the selected vehicle is the current vehicle
     */
    protected void updateTelematics(boolean shouldSend) {
        // Reads the vehicle at call time, so the flags set in the async callback describe this
        // vehicle even if selectedVehicle changes meanwhile.
        UserVehicle currentVehicle = selectedVehicle.getValue();
        final UserVehicleState vehicleState = currentVehicle.getState();
        boolean isMasterVehicle = currentVehicle.getAccessType() == VehicleAccessType.MASTER;
        MembershipState membershipState = currentVehicle.getMembership().getState();
        final boolean inactiveMembership = membershipState == MembershipState.ABSENT || membershipState == MembershipState.EXPIRED;
        // Set at once; the other two flags wait for the app-info and telematics results.
        telematicsDisabledFlag.onNext(!shouldSend);
        ErrorForwardingSingleObserver<Pair<Boolean, Boolean>> observer =
                new ErrorForwardingSingleObserver<Pair<Boolean, Boolean>>(getBaseActivity(), getNavigator()) {
                    @Override
                    public void onSuccess(Pair<Boolean, Boolean> listBoolean) {
                        super.onSuccess(listBoolean);
                        // first: app info offers TELEMATICS_AND_CUSTOMER_RETENTION; second: the
                        // repository's hasTelematics result.
                        boolean hasFeatureAvailable = listBoolean.first;
                        boolean sessionFlag = listBoolean.second;
                        telematicsActivatedFlag.onNext(
                                shouldSend && !sessionFlag && vehicleState == UserVehicleState.NOT_CONNECTED &&
                                        hasFeatureAvailable);
                        // True for the stored selection when it is a MASTER vehicle with active
                        // membership in state UNPROVEN.
                        unprovenActionFlag.onNext(shouldSend &&
                                isMasterVehicle &&
                                !inactiveMembership &&
                                vehicleState == UserVehicleState.UNPROVEN);
                    }
                };
        // zipWith waits for both sources; the work is subscribed on the io scheduler and the
        // result handled on the main thread. Example: features TELEMATICS_AND_CUSTOMER_RETENTION
        // and hasTelematics false, with shouldSend true and state NOT_CONNECTED, turn
        // telematicsActivatedFlag on.
        appRepository.getAppInfo(appConfigProvider.getToken())
                .map(AppInfo::getAvailableFeatures)
                .map(x -> x == AvailableFeatures.TELEMATICS_AND_CUSTOMER_RETENTION)
                .zipWith(vehicleRepository.hasTelematics(), Pair::new)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        addDisposable(observer);
    }

    public Observable<Boolean> observeHasOwner() {
        return hasOwnerFlag.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Opens the vehicle's link
     */
    public void shareVehicle() {
        // The link may be null; hasOwnerFlag reports whether it is set.
        String link = selectedVehicle.getValue().getLink();
        router.openLink(link);
    }

    public Observable<Boolean> observeUnproven() {
        return unprovenActionFlag.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Ends only the refresh forwarding from subscribeToRefresh; the field is not cleared, so a
     * second call disposes the already disposed subscription, which RxJava treats as a no-op.
     */
    public void disposeSubscription() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public Observable<Boolean> observeNotConnected() {
        return notConnectedFlag.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> observeTelematicsDisabled() {
        return telematicsDisabledFlag.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Displays a dialog asking for permission to unlink
     */
    public void showRemoveDialog() {
        // Remove confirmation: its positive button runs onCancelDialog, which calls
        // startConnection to clear the vehicle's settings and reload.
        ButtonDialog.Builder alertDialogBuilder = new ButtonDialog.Builder(getContext());
        alertDialogBuilder.setIcon(getContext().getDrawable(DrawableRes.removeDialogIcon));
        alertDialogBuilder.setIconColor(
                ContextCompat.getColor(getContext(), ColorIds.removeDialogIconColor));
        alertDialogBuilder.setTitle(getString(StringRes.removeDialogTitle));
        alertDialogBuilder.setBodyText(getString(StringRes.removeDialogBody));
        alertDialogBuilder.setFooterText(getString(StringRes.removeDialogFooter));
        alertDialogBuilder.setPositiveCallback(this::onCancelDialog);
        // The positive button shows only with a text (ButtonDialog); without one the car could not be removed.
        alertDialogBuilder.setPositiveTextRes(StringRes.delete_vehicle_confirm);
        alertDialogBuilder.setNegativeTextRes(StringRes.removeDialogCancel);
        alertDialogBuilder.show();
    }

    /**
     * Wired as the positive callback of the remove dialog; it ignores its dialog and action
     * arguments and runs startConnection.
     */
    private void onCancelDialog(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction view) {
        startConnection();
    }

    public Observable<MembershipState> observeMembership() {
        return membershipState.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<FlaggedValue<Integer>> observeImagesList() {
        // Emits the mileage FlaggedValue from vehicleMileage.
        return vehicleMileage.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Callback executed when user accepts unlink dialog
     */
    private void onConfirmUnlink(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction view) {
        // The unlink dialog has auto-dismiss off, so it has to be closed here.
        dialog.dismiss();
        // Recording first flips userListedFlag to TRUE before navigating.
        addCurrentUserToVehicle();
        navigateToVehicleHome();
    }

    private void navigateToVehicleHome() {
        analytics.logEvent(StringRes.eventVehicleHome);
        // Target is the edit intent for the current selected vehicle.
        router.navigateFromMainScreen(ServiceLocator.dealerSearchHolder.vehicleEditIntent(selectedVehicle.getValue()));
    }

    private void addCurrentUserToVehicle() {
        // Copies the stored set before adding, so the returned instance is not changed in place;
        // adding an id already present leaves the set as it was.
        Set<String> listedVehicles = new HashSet<>(sessionStore.getVehiclesWithShownEditDialog());
        listedVehicles.add(selectedVehicle.getValue().getId());
        sessionStore.setVehiclesWithShownEditDialog(listedVehicles);
        // Pushing TRUE makes observeCanConnect emit false and openVehicleHome skip the dialog.
        userListedFlag.onNext(Boolean.TRUE);
    }

    private void showUnlinkDialog() {
        ButtonDialog.Builder alertDialogBuilder =
                new ButtonDialog.Builder(getContext());
        alertDialogBuilder.setIcon(getContext().getDrawable(DrawableRes.unlinkDialogIcon));
        alertDialogBuilder.setIconColor(
                ContextCompat.getColor(getContext(), ColorIds.unlinkDialogIconColor));
        alertDialogBuilder.setTitle(getString(StringRes.unlinkDialogTitle));
        alertDialogBuilder.setBodyText(getString(StringRes.unlinkDialogBody));
        alertDialogBuilder.setFooterText(getString(StringRes.unlinkDialogFooter));
        alertDialogBuilder.setPositiveCallback(this::onConfirmUnlink);
        alertDialogBuilder.setPositiveTextRes(StringRes.ok);
        // Auto-dismiss is off, so the dialog stays open after the positive button until
        // onConfirmUnlink dismisses it.
        alertDialogBuilder.setAutoDismiss(false);
        alertDialogBuilder.show();
    }

    /**
     * Clears the vehicle settings, then reloads the vehicles
     */
    private void startConnection() {
        UserVehicle vehicle = selectedVehicle.getValue();
        // Saves null for both settings of the vehicle, then refreshes the list; ignoreElement
        // drops that list, and only on completion does refreshVehicles run a further refresh to
        // choose where to go. A failure at any step skips that navigation.
        io.reactivex.Completable saveOperation = vehicleRepository.saveVehicleSettings(vehicle.getId(), null, null)
                .andThen(vehicleRepository.refreshVehicles(true))
                .ignoreElement()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete(this::refreshVehicles);
        ProgressObserver observer = new ProgressObserver(getBaseActivity(), getNavigator());
        saveOperation.subscribeWith(observer);
        addDisposable(observer);
    }

    /**
     * Refreshes our vehicles view
     */
    private void refreshVehicles() {
        Single<List<UserVehicle>> refreshCompletable = vehicleRepository.refreshVehicles(true)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ProgressSingleObserver<List<UserVehicle>> observer
                = new ProgressSingleObserver<List<UserVehicle>>(getBaseActivity(), getNavigator()) {
            @Override
            public void onSuccess(List<UserVehicle> userVehicles) {
                super.onSuccess(userVehicles);
                // A non-empty list opens the vehicle list; a null or empty one opens the default
                // screen.
                if (userVehicles != null && !userVehicles.isEmpty()) {
                    navigateToVehicleList();
                } else {
                    router.navigateToDefaultScreen();
                }
            }
        };
        refreshCompletable.subscribeWith(observer);
        addDisposable(observer);
    }

    /**
     * Navigates to vehicle list view
     */
    private void navigateToVehicleList() {
        router.navigateToScreen(ServiceLocator.mainScreens.vehicles());
    }

    /**
     * andThen subscribes to fetchVehicle only after the refresh succeeds, discarding the refreshed
     * list; a refresh error skips the fetch.
     */
    private SingleSource<UserVehicle> loadVehicleSelection(UserVehicle x) {
        return vehicleRepository.refreshVehicles(true).ignoreElement().andThen(
                vehicleRepository.fetchVehicle(x.getId())
        );
    }

    // subscribes to events stream
    public void subscribeToRefresh() {
        // Disposing the previous one first keeps a single forwarding subscription, so repeated
        // calls do not double each refresh signal.
        if (subscription != null) {
            subscription.dispose();
        }
        addDisposable(subscription = featureFlags
                .observeRefresh()
                .subscribe(refreshSubject::onNext, x -> timber.log.Timber.e(x)));
    }

    /**
     * These two start at FALSE, so their observers get a value at once; every other subject below
     * starts empty, so observers wait for the first push and getValue() returns null until then.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> connectingState = io.reactivex.subjects.BehaviorSubject.createDefault(Boolean.FALSE);
    private final io.reactivex.subjects.BehaviorSubject<Boolean> nonPaidFlag = io.reactivex.subjects.BehaviorSubject.createDefault(Boolean.FALSE);
    private final io.reactivex.subjects.BehaviorSubject<FlaggedValue<Integer>> vehicleMileage = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<String> vehicleName = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Optional<String>> vehiclePlate = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Optional<org.threeten.bp.Instant>> vehicleDate = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Optional<TransmissionType>> vehicleTransmission = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Optional<EngineType>> vehicleEngine = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Optional<Integer>> vehicleYear = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<MembershipState> membershipState = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> membershipActiveFlag = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> hasOwnerFlag = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Optional<String>> vehicleVin = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<UserVehicleState> vehicleState = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Optional<Brand>> vehicleBrand = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Optional<ImageInfo>> vehicleImages = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Integer> userCount = io.reactivex.subjects.BehaviorSubject.create();

    private final io.reactivex.subjects.BehaviorSubject<Boolean> manageUsersFlag = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> connectEnabledFlag = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> masterFlag = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> userListedFlag = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> notConnectedFlag = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> canConnectFlag = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> unprovenActionFlag = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> telematicsDisabledFlag = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> telematicsActivatedFlag = io.reactivex.subjects.BehaviorSubject.create();

}
