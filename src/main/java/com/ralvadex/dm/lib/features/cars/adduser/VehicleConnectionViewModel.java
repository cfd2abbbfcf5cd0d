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
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.core.utils.SessionStore;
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

import e.a.a.f_2;

import g.a.b0.c_2;
import g.a.j0.b;
import g.a.o;
import g.a.r;
import g.a.v;
import g.a.z;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * View model that controls the vehicle management screen
 */
public class VehicleConnectionViewModel extends BaseViewModel {

    private c_2 subscription;
    private final SessionStore sessionStore;
    private final RefreshSignal featureFlags;
    private final MainScreenPresenter router;
    /**
     * Reads the user id once at construction; a later sign-in as another user is not picked up by
     * this instance.
     */
    private final UserVehicleStore vehicleRepository;
    private final VehicleInteractor vehicleInteractor;
    private final ApplicationRepositoryRx appRepository;
    private final TokenProvider appConfigProvider;
    private final Analytics analytics;
    private final VehicleUsersRepositoryRx usersRepository;
    private final String currentUserId;
    private final g.a.j0.a<UserVehicle> selectedVehicle = g.a.j0.a.U0();
    private final b<Object> refreshSubject = b.U0();
    private final ConsumableSubject<NotificationUiEvent> wrapperState = ConsumableSubject.create();

    public VehicleConnectionViewModel(BaseActivity context, UserSessionManager navigator,
                                      Analytics analytics, MainScreenPresenter router,
                                      AppConfig appConfig, ApplicationRepositoryRx appRepository,
                                      UserVehicleStore vehicleStore, TokenProvider appConfigProvider,
                                      VehicleInteractor vehicleInteractor, SessionStore sessionStore,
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

    public o<String> observeName() {
        return vehicleName.f0().o0(g.a.a0.c.a.a());
    }

    public void openVehicleSettingsFromRouter() {
        this.router.navigateFromMainScreen(
                ServiceLocator.networkSettings.create(ServiceLocator.mainScreens.home, true));
    }

    public void navigateToVehicleSettings() {
        analytics.logEvent(StringRes.eventVehicleServices);
        router.navigateFromMainScreen(ServiceLocator.serviceHolder.forVehicle(selectedVehicle.W0()));
    }

    public o<Optional<String>> observeVin() {
        return vehiclePlate.f0().o0(g.a.a0.c.a.a());
    }

    public o<Boolean> observeConnecting() {
        return connectingState.f0().o0(g.a.a0.c.a.a());
    }

    public void openVehicleInfo() {
        this.router.openVehicleSettings(selectedVehicle.W0());
    }

    public void openVehicleDetails() {
        RemoveAccessDialog removeAccessDialog =
                new RemoveAccessDialog(getContext(), vehicleRepository);
        removeAccessDialog.show(selectedVehicle.W0());
    }

    public o<NotificationUiEvent> observeUiEvents() {
        return wrapperState.observe().f0().o0(g.a.a0.c.a.a());
    }

    /**
     * Pushes every display field and flag for one vehicle. Called with a null device state when
     * telematics is off or the device state request failed with a proof-of-ownership error.
     */
    protected void applyVehicle(VehicleAndDeviceState vehicleAndState) {
        UserVehicle vehicle = vehicleAndState.vehicle;
        UserVehicleState vehicleState = vehicle.getState();

        boolean isMasterVehicle = vehicle.getAccessType() == VehicleAccessType.MASTER;

        MembershipState membershipState = vehicle.getMembership().getState();
        // ABSENT and EXPIRED both count as inactive; DISABLED is handled separately below and does
        // not count as inactive here.
        boolean inactiveMembership = membershipState == MembershipState.ABSENT || membershipState == MembershipState.EXPIRED;
        vehicleImages.e(UserVehicleMapper.getVehicleImage(vehicle));
        if (vehicle.getModel() != null) {
            vehicleName.e(vehicle.getModel().getName());
        }
        vehicleYear.e(Optional.ofNullable(vehicle.getYear()));
        this.vehicleState.e(vehicleState);
        if (vehicle.getModel() != null) {
            vehicleBrand.e(Optional.ofNullable(vehicle.getModel().getBrand()));
        } else {
            vehicleBrand.e(Optional.empty());
        }
        vehicleVin.e(Optional.ofNullable(TextUtils.isEmpty(vehicle.getVin()) ? null : vehicle.getVin()));
        // Mileage is only flagged for sending with an active membership, a proven vehicle and,
        // when a device state is known, a tracked one. With no device state this untracked check
        // is skipped.
        boolean shouldSend = !inactiveMembership && vehicleState != UserVehicleState.UNPROVEN;
        if (vehicleAndState.deviceState != null) {
            if (vehicleAndState.deviceState.getMovingState() == MovingState.UNTRACKED) {
                shouldSend = false;
            }
        }
        this.vehicleMileage.e(new FlaggedValue<>(vehicle.getMileage(), shouldSend));

        this.vehicleTransmission.e(Optional.ofNullable(vehicle.getTransmission()));
        this.vehicleEngine.e(Optional.ofNullable(vehicle.getEngineType()));
        vehiclePlate.e(Optional.ofNullable(vehicle.getPlateNumber()));
        vehicleDate.e(Optional.ofNullable(vehicle.getDate()));

        membershipActiveFlag.e(isMasterVehicle && membershipState != MembershipState.DISABLED);
        // DISABLED is never published, so observers keep the last non-disabled state instead of
        // receiving DISABLED.
        if (membershipState != MembershipState.DISABLED) {
            this.membershipState.e(vehicle.getMembership().getState());
        }
        connectEnabledFlag.e(isMasterVehicle && !inactiveMembership && vehicleState != UserVehicleState.UNPROVEN);
        manageUsersFlag.e(isMasterVehicle && !inactiveMembership && vehicleState == UserVehicleState.CONNECTED);
        masterFlag.e(Boolean.TRUE);
        hasOwnerFlag.e(vehicle.getLink() != null);
        notConnectedFlag.e(vehicleState == UserVehicleState.NOT_CONNECTED);
        userListedFlag.e(sessionStore.getVehiclesWithShownEditDialog().contains(vehicle.getId()));

        // Copied into a final local because the lambda below cannot capture the reassigned
        // shouldSend.
        final boolean shouldSendFinal = shouldSend;
        addDisposable(appRepository.getAppInfo(appConfigProvider.getToken())
                .y(x -> x.getConfig().getVehicleForm().isPlateNumberRequired())
                .L(x -> updateConnectEnabled(vehicleState, shouldSendFinal, vehicle, x),
                        x -> m.a.a.e(x)));
    }

    /**
     * Counts the other users of the vehicle, excluding the signed-in user; an empty list gives 0.
     * For example, a list of three entries that includes the current user gives 2.
     */
    protected void applyUserCount(List<UserVehicleAccess> userVehicleAccesses) {
        int count = 0;
        for (UserVehicleAccess userVehicleAccess : userVehicleAccesses) {
            if (!userVehicleAccess.getId().equals(currentUserId)) {
                count++;
            }
        }
        userCount.e(count);
    }

    /**
     * Flags whether the vehicle still misses data required for its connection state
     */
    private void updateConnectEnabled(UserVehicleState vehicleState, boolean shouldSend,
                                      UserVehicle vehicle, Boolean appInfo) {
        boolean enabled = false;
        if (vehicleState == UserVehicleState.CONNECTED) {
            // A connected vehicle needs mileage (only when mileage is sent), engine, transmission
            // and, if required, a plate. Any one missing enables the prompt.
            enabled = (shouldSend && !Optional.ofNullable(vehicle.getMileage()).isPresent()) ||
                    !Optional.ofNullable(vehicle.getEngineType()).isPresent() ||
                    !Optional.ofNullable(vehicle.getTransmission()).isPresent() ||
                    (appInfo && TextUtils.isEmpty(vehicle.getPlateNumber()));
        } else if (vehicleState == UserVehicleState.NOT_CONNECTED) {
            // A vehicle that is not connected also needs a VIN, a model with a brand, and a year.
            enabled = TextUtils.isEmpty(vehicle.getVin()) || !Optional.ofNullable(vehicle.getModel()).isPresent() ||
                    (Optional.ofNullable(vehicle.getModel()).isPresent() && !Optional.ofNullable(vehicle.getModel().getBrand()).isPresent()) ||
                    (shouldSend && !Optional.ofNullable(vehicle.getMileage()).isPresent()) ||
                    !Optional.ofNullable(vehicle.getYear()).isPresent() ||
                    !Optional.ofNullable(vehicle.getEngineType()).isPresent() ||
                    !Optional.ofNullable(vehicle.getTransmission()).isPresent() ||
                    (appInfo && TextUtils.isEmpty(vehicle.getPlateNumber()));
        }
        canConnectFlag.e(enabled);
    }

    private z findSelectedVehicle(List<UserVehicle> vehicles) {
        // The vehicles argument is ignored; the vehicle is fetched again by the id of the current
        // selection. The list refresh just before this only orders the calls.
        return vehicleRepository.fetchVehicle(selectedVehicle.W0().getId());
    }

    public o<Boolean> observeNonPaid() {
        return nonPaidFlag.f0().o0(g.a.a0.c.a.a());
    }

    public o<Object> observeRefresh() {
        return refreshSubject.f0().o0(g.a.a0.c.a.a());
    }

    public o<Optional<org.threeten.bp.d_2>> observeVehicleDate() {
        return vehicleDate.f0().o0(g.a.a0.c.a.a());
    }

    /**
     * Refreshes the vehicles and reloads the selected vehicle
     */
    public void loadSelectedVehicle() {
        // The list is refreshed before the selected vehicle is fetched again, so the fetch sees
        // the updated list.
        v<UserVehicle> vehicleOperation = vehicleRepository.refreshVehicles(true)
                .s(x -> findSelectedVehicle(x))
                .B(g.a.a0.c.a.a());

        ProgressSingleObserver<UserVehicle> progressHandler
                = new ProgressSingleObserver<UserVehicle>(getBaseActivity(), getNavigator()) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(UserVehicle userVehicle) {
                super.onSuccess(userVehicle);
                // Emitting here sets off the device-state, user-count and telematics subscriptions
                // made in onVehicleSelected.
                selectedVehicle.e(userVehicle);
            }
        };
        vehicleOperation.O(progressHandler);
        addDisposable(progressHandler);
    }

    public o<Optional<TransmissionType>> observeTransmission() {
        return vehicleTransmission.f0().o0(g.a.a0.c.a.a());
    }

    protected void setConnecting(boolean isConnecting) {
        connectingState.e(isConnecting);
    }

    public o<UserVehicleState> observeVehicleStateValue() {
        return vehicleState.f0().o0(g.a.a0.c.a.a());
    }

    public o<Integer> observeUserCount() {
        return userCount.f0().o0(g.a.a0.c.a.a());
    }

    protected g.a.b buildConnectCompletable() {
        return selectedVehicle.U().s(x -> loadVehicleSelection(x))
                .B(g.a.a0.c.a.a())
                .o(selectedVehicle::e)
                .w();
    }

    public o<Optional<String>> observeVin2() {
        return vehicleVin.f0().o0(g.a.a0.c.a.a());
    }

    public o<Optional<Integer>> observeVehicleYear() {
        return vehicleYear.f0().o0(g.a.a0.c.a.a());
    }

    protected void applyAppInfo(AppInfo appInfo) {
        nonPaidFlag.e(appInfo.getBilling().isNonPaid());
    }

    /**
     * Call once per selection. Each call adds new subscriptions to the selected-vehicle subject on
     * top of any earlier ones.
     */
    public void onVehicleSelected(CarProfileArgs carProfileArgs) {
        // Seeds the subject before the connect completable, which reads its first value.
        selectedVehicle.e(carProfileArgs.getVehicle());
        // Shows the passed vehicle at once with no device state, before the refreshed copy
        // arrives.
        applyVehicle(new VehicleAndDeviceState(carProfileArgs.getVehicle(), null));
        ProgressObserver connectObserver = new ProgressObserver(getBaseActivity(), getNavigator());
        buildConnectCompletable().I(connectObserver);
        addDisposables(
                connectObserver,
                o.p(vehiclePlate,
                        appRepository.getAppInfo(appConfigProvider.getToken())
                                .y(x -> x.getConfig().getVehicleForm().isPlateNumberRequired())
                                .S(),
                        this::isPlateValid
                )
                        .o0(g.a.a0.c.a.a())
                        .C0(this::setConnecting, x -> m.a.a.e(x)),
                appRepository.getAppInfo(appConfigProvider.getToken())
                        .B(g.a.a0.c.a.a())
                        .L(this::applyAppInfo, x -> m.a.a.e(x))
        );
        // Each emission of the selected vehicle reloads its device state and its users and
        // rechecks whether it is the current vehicle.
        addDisposables(
                selectedVehicle.V(x -> loadDeviceState(x))
                        .C0(this::applyVehicle, x -> m.a.a.e(x)),
                selectedVehicle.a0(x -> loadVehicleUsers(x))
                        .C0(this::applyUserCount, x -> m.a.a.e(x)),
                o.p(selectedVehicle,
                        vehicleRepository.observeCurrentVehicle(),
                        this::isSameVehicle
                )
                        .C0(this::updateTelematics, x -> m.a.a.e(x))
        );

        NotificationUiEvent uiEvent = NotificationUiEvent.fromNotification(carProfileArgs.getNotification());

        if (uiEvent != null) {
            wrapperState.push(uiEvent);
        }
    }

    public o<Boolean> observeTelematicsEnabled() {
        return membershipActiveFlag.f0().o0(g.a.a0.c.a.a());
    }

    /**
     * validPlates comes from the config's plate-number-required setting. An absent or empty plate
     * always gives false.
     */
    protected boolean isPlateValid(Optional<String> currentVehicleOpt, boolean validPlates) {
        return validPlates && currentVehicleOpt.isPresent() && !TextUtils.isEmpty(currentVehicleOpt.get());
    }

    private static class VehicleAndDeviceState {

        public final UserVehicle vehicle;
        public final DeviceState deviceState;

        private VehicleAndDeviceState(UserVehicle vehicle, DeviceState deviceState) {
            this.vehicle = vehicle;
            this.deviceState = deviceState;
        }
    }

    /**
     * The prompt is offered only when data is missing and this vehicle is not yet in the stored
     * set of vehicles whose prompt was shown.
     */
    public o<Boolean> observeCanConnect() {
        return o.p(
                canConnectFlag.f0(),
                userListedFlag.f0(),
                (b1, b2) -> b1 && !b2)
                .o0(g.a.a0.c.a.a());
    }

    /**
     * Telematics vehicles load the device state. A proof-of-ownership error falls back to no
     * device state; any other error reaches the subscriber's error handler.
     */
    private r loadDeviceState(UserVehicle vehicle) {
        if (vehicle.isTelematicsEnabled()) {
            return vehicleInteractor.getDeviceState()
                    .y(deviceState -> new VehicleAndDeviceState(vehicle, deviceState))
                    .D(t -> {
                        if (t instanceof ProofOfOwnershipException) {
                            return v.x(new VehicleAndDeviceState(vehicle, null));
                        }
                        return v.p(t);
                    })
                    .S();
        } else {
            return o.j0(new VehicleAndDeviceState(vehicle, null));
        }
    }

    /**
     * Helper function to load vehicle users when applying vehicle updates
     */
    private z loadVehicleUsers(UserVehicle vehicle) {
        return usersRepository.getVehicleUsersAsync(vehicle.getId());
    }

    /**
     * Compares two vehicle, being careful of nulls
     */
    protected boolean isSameVehicle(UserVehicle vehicle, Optional<UserVehicle> persisted) {
        // An empty persisted value gives false.
        return persisted.map(UserVehicle::getId).map(x -> x.equals(vehicle.getId())).orElse(Boolean.FALSE);
    }

    public o<Optional<Brand>> observeBrand() {
        return vehicleBrand.f0().o0(g.a.a0.c.a.a());
    }

    public o<Optional<ImageInfo>> observeImages() {
        // Waits 200 ms between image emissions before showing one, so rapid updates do not each
        // reach the view.
        return vehicleImages.f0()
                .z(200L, TimeUnit.MILLISECONDS)
                .o0(g.a.a0.c.a.a());
    }

    /**
     * Opens the connection flow for the selected vehicle
     */
    public void openConnectFlow() {
        UserVehicle vehicle = selectedVehicle.W0();
        router.navigateFromMainScreen(ServiceLocator.carsConnectionScreens.open(
                new CarConnectionInitArgs(ConnectOption.CONNECT, vehicle))
        );
    }

    public o<Optional<EngineType>> observeEngine() {
        return vehicleEngine.f0().o0(g.a.a0.c.a.a());
    }

    public void openVehicleSettings() {
        analytics.logEvent(StringRes.eventVehicleList);
        router.navigateToScreen(ServiceLocator.mainScreens.vehicleList());
    }

    /**
     * If empty membership, opens the vehicle details. Opens the membership page otherwise
     */
    public void openMembership() {
        UserVehicle vehicle = selectedVehicle.W0();
        if (vehicle.getMembership().getState() == MembershipState.ABSENT) {
            router.openVehicleDetails(vehicle);
        } else {
            router.navigateFromMainScreen(ServiceLocator.accountHolder.forVehicle(vehicle));
        }
    }

    public o<Boolean> observeTelematicsActivated() {
        return telematicsActivatedFlag.f0().o0(g.a.a0.c.a.a());
    }

    public o<Boolean> observeMasterFlag() {
        return connectEnabledFlag.f0().o0(g.a.a0.c.a.a());
    }

    /**
     * Shows the prompt dialog while the vehicle data is incomplete and the prompt was not shown yet,
     * navigates directly otherwise
     */
    public void openVehicleHome() {
        // Reads the current subject values; both must already hold a value, or booleanValue()
        // fails on null.
        if (canConnectFlag.W0().booleanValue() && !userListedFlag.W0().booleanValue()) {
            showUnlinkDialog();
        } else {
            navigateToVehicleHome();
        }
    }

    public o<Boolean> observeManageUsers() {
        return manageUsersFlag.f0().o0(g.a.a0.c.a.a());
    }

    public void openManageUsers() {
        UserVehicle vehicle = selectedVehicle.W0();
        Integer count = userCount.W0();
        // Nothing happens until the user count has loaded and managing users is allowed. With 0
        // other users it opens the add-user screen; otherwise it opens the list.
        if (Boolean.TRUE.equals(manageUsersFlag.W0()) && count != null) {
            analytics.logEvent(StringRes.eventManageUsers);
            if (count.intValue() > 0) {
                Intent intent = new Intent(getContext(), ManageUsersActivity.class);
                intent.putExtra("car", vehicle);
                getActivity().startActivity(intent);
            } else {
                router.navigateFromMainScreen(ServiceLocator.addUserHolder.forVehicle(vehicle));
            }
        }
    }

    public o<Boolean> observeDetailsShown() {
        return masterFlag.f0().o0(g.a.a0.c.a.a());
    }

    /**
     * Updates the telematics flags
     *
     * @param shouldSend True if the selected vehicle is the current vehicle
     */
    protected void updateTelematics(boolean shouldSend) {
        UserVehicle currentVehicle = selectedVehicle.W0();
        final UserVehicleState vehicleState = currentVehicle.getState();
        boolean isMasterVehicle = currentVehicle.getAccessType() == VehicleAccessType.MASTER;
        MembershipState membershipState = currentVehicle.getMembership().getState();
        final boolean inactiveMembership = membershipState == MembershipState.ABSENT || membershipState == MembershipState.EXPIRED;
        telematicsDisabledFlag.e(!shouldSend);
        ErrorForwardingSingleObserver<Pair<Boolean, Boolean>> observer =
                new ErrorForwardingSingleObserver<Pair<Boolean, Boolean>>(getBaseActivity(), getNavigator()) {
                    @Override
                    public void onSuccess(Pair<Boolean, Boolean> listBoolean) {
                        super.onSuccess(listBoolean);
                        boolean hasFeatureAvailable = listBoolean.first;
                        boolean sessionFlag = listBoolean.second;
                        telematicsActivatedFlag.e(
                                shouldSend && !sessionFlag && vehicleState == UserVehicleState.NOT_CONNECTED &&
                                        hasFeatureAvailable);
                        unprovenActionFlag.e(shouldSend &&
                                isMasterVehicle &&
                                !inactiveMembership &&
                                vehicleState == UserVehicleState.UNPROVEN);
                    }
                };
        appRepository.getAppInfo(appConfigProvider.getToken())
                .y(AppInfo::getAvailableFeatures)
                .y(x -> x == AvailableFeatures.TELEMATICS_AND_CUSTOMER_RETENTION)
                .b0(vehicleRepository.getSessionFlag(), Pair::new)
                .N(g.a.i0.a.b())
                .B(g.a.a0.c.a.a())
                .O(observer);
        addDisposable(observer);
    }

    public o<Boolean> observeHasOwner() {
        return hasOwnerFlag.f0().o0(g.a.a0.c.a.a());
    }

    /**
     * Opens the vehicle's link
     */
    public void shareVehicle() {
        String link = selectedVehicle.W0().getLink();
        router.openLink(link);
    }

    public o<Boolean> observeUnproven() {
        return unprovenActionFlag.f0().o0(g.a.a0.c.a.a());
    }

    public void disposeSubscription() {
        if (subscription != null) {
            subscription.n();
        }
    }

    public o<Boolean> observeNotConnected() {
        return notConnectedFlag.f0().o0(g.a.a0.c.a.a());
    }

    public o<Boolean> observeTelematicsDisabled() {
        return telematicsDisabledFlag.f0().o0(g.a.a0.c.a.a());
    }

    /**
     * Displays a dialog asking for permission to unlink
     */
    public void showRemoveDialog() {
        ButtonDialog.Builder alertDialogBuilder = new ButtonDialog.Builder(getContext());
        alertDialogBuilder.setIcon(getContext().getDrawable(DrawableRes.removeDialogIcon));
        alertDialogBuilder.setIconColor(
                ContextCompat.getColor(getContext(), ColorIds.removeDialogIconColor));
        alertDialogBuilder.setTitle(getString(StringRes.removeDialogTitle));
        alertDialogBuilder.setBodyText(getString(StringRes.removeDialogBody));
        alertDialogBuilder.setFooterText(getString(StringRes.removeDialogFooter));
        // Confirming this dialog starts startConnection, which clears the vehicle settings,
        // despite the callback's name.
        alertDialogBuilder.setPositiveCallback(this::onCancelDialog);
        alertDialogBuilder.setNegativeTextRes(StringRes.removeDialogCancel);
        alertDialogBuilder.show();
    }

    private void onCancelDialog(f_2 dialog, e.a.a.b view) {
        startConnection();
    }

    public o<MembershipState> observeMembership() {
        return membershipState.f0().o0(g.a.a0.c.a.a());
    }

    public o<FlaggedValue<Integer>> observeImagesList() {
        return vehicleMileage.f0().o0(g.a.a0.c.a.a());
    }

    /**
     * Callback executed when user accepts unlink dialog
     */
    private void onConfirmUnlink(f_2 dialog, e.a.a.b view) {
        // The unlink dialog has auto-dismiss turned off, so it is closed here.
        dialog.dismiss();
        addCurrentUserToVehicle();
        navigateToVehicleHome();
    }

    private void navigateToVehicleHome() {
        analytics.logEvent(StringRes.eventVehicleHome);
        router.navigateFromMainScreen(ServiceLocator.dealerSearchHolder.open(selectedVehicle.W0()));
    }

    private void addCurrentUserToVehicle() {
        // Copies the stored set into a new HashSet before adding, so the set held by the session
        // store is not changed in place.
        Set<String> listedVehicles = new HashSet<>(sessionStore.getVehiclesWithShownEditDialog());
        listedVehicles.add(selectedVehicle.W0().getId());
        sessionStore.setVehiclesWithShownEditDialog(listedVehicles);
        userListedFlag.e(Boolean.TRUE);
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
        alertDialogBuilder.setAutoDismiss(false);
        alertDialogBuilder.show();
    }

    /**
     * Clears the vehicle settings, then reloads the vehicles
     */
    private void startConnection() {
        UserVehicle vehicle = selectedVehicle.W0();
        // Saves null settings, refreshes the vehicles, then runs a second refresh that picks the
        // next screen.
        g.a.b saveOperation = vehicleRepository.saveVehicleSettings(vehicle.getId(), null, null)
                .e(vehicleRepository.refreshVehicles(true))
                .w()
                .z(g.a.a0.c.a.a())
                .p(this::refreshVehicles);
        ProgressObserver observer = new ProgressObserver(getBaseActivity(), getNavigator());
        saveOperation.I(observer);
        addDisposable(observer);
    }

    /**
     * Refreshes our vehicles view
     */
    private void refreshVehicles() {
        v<List<UserVehicle>> refreshCompletable = vehicleRepository.refreshVehicles(true)
                .B(g.a.a0.c.a.a());
        ProgressSingleObserver<List<UserVehicle>> observer
                = new ProgressSingleObserver<List<UserVehicle>>(getBaseActivity(), getNavigator()) {
            @Override
            public void onSuccess(List<UserVehicle> userVehicles) {
                super.onSuccess(userVehicles);
                // A null or empty list means no vehicles are left, so it goes to the default
                // screen instead of the list.
                if (userVehicles != null && !userVehicles.isEmpty()) {
                    navigateToVehicleList();
                } else {
                    router.navigateToDefaultScreen();
                }
            }
        };
        refreshCompletable.O(observer);
        addDisposable(observer);
    }

    /**
     * Navigates to vehicle list view
     */
    private void navigateToVehicleList() {
        router.navigateToScreen(ServiceLocator.mainScreens.vehicleList());
    }

    private z loadVehicleSelection(UserVehicle x) {
        // Waits for the refresh to finish, then fetches the vehicle by id; only the fetch result
        // is emitted.
        return vehicleRepository.refreshVehicles(true).w().e(
                vehicleRepository.fetchVehicle(x.getId())
        );
    }

    // subscribes to events stream
    public void subscribeToRefresh() {
        // Disposes the earlier refresh subscription so that calling this twice does not forward
        // each event twice.
        if (subscription != null) {
            subscription.n();
        }
        addDisposable(subscription = featureFlags
                .observeRefresh()
                .C0(refreshSubject::e, x -> m.a.a.e(x)));
    }

    private final g.a.j0.a<Boolean> connectingState = g.a.j0.a.V0(Boolean.FALSE);
    private final g.a.j0.a<Boolean> nonPaidFlag = g.a.j0.a.V0(Boolean.FALSE);
    private final g.a.j0.a<FlaggedValue<Integer>> vehicleMileage = g.a.j0.a.U0();
    private final g.a.j0.a<String> vehicleName = g.a.j0.a.U0();
    private final g.a.j0.a<Optional<String>> vehiclePlate = g.a.j0.a.U0();
    private final g.a.j0.a<Optional<org.threeten.bp.d_2>> vehicleDate = g.a.j0.a.U0();
    private final g.a.j0.a<Optional<TransmissionType>> vehicleTransmission = g.a.j0.a.U0();
    private final g.a.j0.a<Optional<EngineType>> vehicleEngine = g.a.j0.a.U0();
    private final g.a.j0.a<Optional<Integer>> vehicleYear = g.a.j0.a.U0();
    private final g.a.j0.a<MembershipState> membershipState = g.a.j0.a.U0();
    private final g.a.j0.a<Boolean> membershipActiveFlag = g.a.j0.a.U0();
    private final g.a.j0.a<Boolean> hasOwnerFlag = g.a.j0.a.U0();
    private final g.a.j0.a<Optional<String>> vehicleVin = g.a.j0.a.U0();
    private final g.a.j0.a<UserVehicleState> vehicleState = g.a.j0.a.U0();
    private final g.a.j0.a<Optional<Brand>> vehicleBrand = g.a.j0.a.U0();
    private final g.a.j0.a<Optional<ImageInfo>> vehicleImages = g.a.j0.a.U0();
    private final g.a.j0.a<Integer> userCount = g.a.j0.a.U0();

    private final g.a.j0.a<Boolean> manageUsersFlag = g.a.j0.a.U0();
    private final g.a.j0.a<Boolean> connectEnabledFlag = g.a.j0.a.U0();
    private final g.a.j0.a<Boolean> masterFlag = g.a.j0.a.U0();
    private final g.a.j0.a<Boolean> userListedFlag = g.a.j0.a.U0();
    private final g.a.j0.a<Boolean> notConnectedFlag = g.a.j0.a.U0();
    private final g.a.j0.a<Boolean> canConnectFlag = g.a.j0.a.U0();
    private final g.a.j0.a<Boolean> unprovenActionFlag = g.a.j0.a.U0();
    private final g.a.j0.a<Boolean> telematicsDisabledFlag = g.a.j0.a.U0();
    private final g.a.j0.a<Boolean> telematicsActivatedFlag = g.a.j0.a.U0();

}
