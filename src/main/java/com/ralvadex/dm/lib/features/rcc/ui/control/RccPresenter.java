package com.ralvadex.dm.lib.features.rcc.ui.control;

import android.text.TextUtils;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.DeviceCommandInfo;
import com.melvitec.sdk.model.DeviceCommandType;
import com.melvitec.sdk.model.DeviceInfoV1;
import com.melvitec.sdk.model.MembershipState;
import com.melvitec.sdk.model.RemoteCarControlStateV1;
import com.melvitec.sdk.model.TirePressureInfo;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.commons.widget.rcctoggle.RccButtonEvent;
import com.ralvadex.dm.lib.commons.widget.startstop.StartStopEvent;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.VehicleStateUtils;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState;
import com.ralvadex.dm.lib.features.proofownership.data.exceptions.ProofOfOwnershipExpiredException;
import com.ralvadex.dm.lib.features.rcc.RccCommandError;
import com.ralvadex.dm.lib.features.rcc.RccService;
import com.ralvadex.dm.lib.features.rcc.vehicle.CommandResult;
import com.ralvadex.dm.lib.features.rcc.vehicle.DoorLocks;
import com.ralvadex.dm.lib.features.rcc.vehicle.DoorLockState;
import com.ralvadex.dm.lib.features.rcc.vehicle.EngineAction;
import com.ralvadex.dm.lib.features.rcc.vehicle.EngineRunState;
import com.ralvadex.dm.lib.features.rcc.vehicle.IndicatorRow;
import com.ralvadex.dm.lib.features.rcc.vehicle.LightStatus;
import com.ralvadex.dm.lib.features.rcc.vehicle.LockAction;
import com.ralvadex.dm.lib.features.rcc.vehicle.ScaleIndicator;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.core.analytics.AnalyticsEvent;

import g.a.b0.c_2;

/**
 * Publishes vehicle and remote command state as subjects for the control screen and sends commands
 * through RccService.
 */
public class RccPresenter extends BaseViewModel {

    private c_2 refreshSubscription;

    private g.a.b0.b loadSubscription;

    /**
     * Last received state of vehicle.
     */
    private DeviceInfoV1 deviceInfo;

//     Published Data Fields

    /**
     * Remote car control state of the last received vehicle state.
     */
    public final g.a.j0.a<RemoteCarControlStateV1> remoteCarState = g.a.j0.a.U0();

    public final g.a.j0.a<Boolean> isHornOn = g.a.j0.a.V0(false);

    public final g.a.j0.a<Boolean> isLightsOn = g.a.j0.a.V0(false);

    public final g.a.j0.a<Boolean> isAlarmOn = g.a.j0.a.V0(false);

    public final g.a.j0.a<DoorLocks> vehicleStatus = g.a.j0.a.V0(DoorLocks.allLocked());

    public final g.a.j0.a<DoorLockState> doorLockState = g.a.j0.a.V0(DoorLockState.LOCKED);

    public final g.a.j0.a<DoorLockState> trunkLockState = g.a.j0.a.V0(DoorLockState.LOCKED);

    public final g.a.j0.a<Boolean> isSunroofOpen = g.a.j0.a.V0(false);

    /**
     * Tire pressures.
     */
    public final g.a.j0.a<Optional<TirePressureInfo>> frontLeftTire = g.a.j0.a.U0();

    public final g.a.j0.a<Optional<TirePressureInfo>> frontRightTire = g.a.j0.a.U0();

    public final g.a.j0.a<Optional<TirePressureInfo>> rearLeftTire = g.a.j0.a.U0();

    public final g.a.j0.a<Optional<TirePressureInfo>> rearRightTire = g.a.j0.a.U0();

    private final g.a.j0.a<VehicleIcon> vehicleInfo = g.a.j0.a.V0(VehicleIcon.placeholder());

    /**
     * Indicator rows built from the vehicle state.
     */
    public final g.a.j0.a<IndicatorRow> climateState = g.a.j0.a.U0();

    public final g.a.j0.a<Boolean> isDoorOpen = g.a.j0.a.V0(false);

    public final g.a.j0.a<ScaleIndicator> alarmState = g.a.j0.a.U0();

    public final g.a.j0.a<Boolean> isHeaterOn = g.a.j0.a.V0(false);

    public final g.a.j0.a<EngineRunState> engineState =
            g.a.j0.a.V0(EngineRunState.STOPPED);

    public final g.a.j0.a<EngineAction> engineCommandState =
            g.a.j0.a.V0(EngineAction.NONE);

    public final g.a.j0.a<Boolean> isHeadlightsOn = g.a.j0.a.V0(false);

    public final g.a.j0.a<DoorLockState> trunkLockCommandState =
            g.a.j0.a.V0(DoorLockState.LOCKED);

    public final g.a.j0.a<LockAction> trunkCommandState =
            g.a.j0.a.V0(LockAction.NONE);

    public final g.a.j0.a<Boolean> isSeatbeltFastened = g.a.j0.a.V0(false);

    public final g.a.j0.a<DoorLockState> lockState =
            g.a.j0.a.V0(DoorLockState.LOCKED);

    public final g.a.j0.a<LockAction> lockCommandState =
            g.a.j0.a.V0(LockAction.NONE);

    public final g.a.j0.a<LightStatus> blinkState =
            g.a.j0.a.V0(LightStatus.READY);

    public final g.a.j0.a<Boolean> isValetOn = g.a.j0.a.V0(false);

    /**
     * Has no initial value, so subscribers see nothing until the first load starts.
     */
    public final g.a.j0.a<Boolean> loadingState = g.a.j0.a.U0();

    public final g.a.j0.b<String> commandMessages = g.a.j0.b.U0();

    /**
     * Emits when a locked vehicle with remote control capability asks for unlock confirmation
     * instead of unlocking at once.
     */
    public final g.a.j0.b<Object> lockRequests = g.a.j0.b.U0();

    /**
     * Errors of failed remote commands.
     */
    public final g.a.j0.b<RccCommandError> commandErrors = g.a.j0.b.U0();

    /**
     * Requests to refresh vehicle data.
     */
    public final g.a.j0.b<Object> refreshRequests = g.a.j0.b.U0();

    Analytics analytics;

    private final RccService remoteCommands;

    private final MainScreenPresenter navigator11;

    private final RefreshSignal vehicleRepository;

    private final VehicleUpdateSource appSchedulers;

    /**
     * The analytics field is not set here; it is filled after construction by the members
     * injector.
     */
    public RccPresenter(BaseActivity baseActivity, UserSessionManager userSessionManager,
                        RccService remoteCommands, MainScreenPresenter navigator11,
                        RefreshSignal vehicleRepository, VehicleUpdateSource appSchedulers) {
        super(baseActivity, userSessionManager);
        this.remoteCommands = remoteCommands;
        this.navigator11 = navigator11;
        this.vehicleRepository = vehicleRepository;
        this.appSchedulers = appSchedulers;
    }

    /**
     * Clears the loading state.
     */
    private void onVehicleLoadError(Throwable e) {
        publishLoading(false);
    }

    private void onDeviceLoadStarted(c_2 subscription) {
        publishLoading(true);
    }

    private void onDeviceInfoLoaded(DeviceInfoV1 deviceInfo) {
        publishLoading(false);
    }

    private void onDeviceInfoError(Throwable e) {
        publishLoading(false);
    }

    /**
     * Command results arrive on the main thread; the command state goes back to NONE before the
     * lock state is set.
     */
    private void onLockCommandDone(DeviceCommandInfo deviceCommandInfo) {
        lockCommandState.e(LockAction.NONE);
        lockState.e(DoorLockState.LOCKED);
    }

    private void onUnlockCommandDone(DeviceCommandInfo deviceCommandInfo) {
        lockCommandState.e(LockAction.NONE);
        lockState.e(DoorLockState.UNLOCKED);
    }

    private void onStopEngineDone(DeviceCommandInfo deviceCommandInfo) {
        engineCommandState.e(EngineAction.NONE);
        engineState.e(EngineRunState.STOPPED);
    }

    private void onStartEngineDone(DeviceCommandInfo deviceCommandInfo) {
        engineCommandState.e(EngineAction.NONE);
        engineState.e(EngineRunState.STARTED);
    }

    /**
     * Updates the cached device info in place so a later read of it sees the trunk as closed
     * before the server reports it.
     */
    private void onTrunkLockDone(DeviceCommandInfo deviceCommandInfo) {
        VehicleStateUtils.getDoorStatus(deviceInfo).ifPresent(it -> it.setTrunk(false));
        trunkCommandState.e(LockAction.NONE);
        trunkLockState.e(DoorLockState.LOCKED);
        trunkLockCommandState.e(DoorLockState.LOCKED);
    }

    private void onTrunkUnlockDone(DeviceCommandInfo deviceCommandInfo) {
        VehicleStateUtils.getDoorStatus(deviceInfo).ifPresent(it -> it.setTrunk(true));
        trunkCommandState.e(LockAction.NONE);
        trunkLockState.e(DoorLockState.UNLOCKED);
        trunkLockCommandState.e(DoorLockState.UNLOCKED);
    }

    private void publishLoading(boolean loading) {
        loadingState.e(loading);
    }

    /**
     * Each call replaces loadSubscription without disposing the earlier one, which stays
     * registered through addDisposable.
     */
    private void loadDeviceInfo() {

        loadSubscription = new g.a.b0.b();

        // Command handlers are added to the same composite, so cancelDeviceLoad stops them
        // together with the device info stream.
        registerCommandHandlers();


        // Loading callbacks run on the io scheduler; results and errors are observed on the main
        // thread.
        loadSubscription.b(remoteCommands.observeDeviceInfo()
                .o0(g.a.i0.a.b())
                .L(this::onDeviceLoadStarted)
                .K(this::onDeviceInfoLoaded)
                .I(this::onDeviceInfoError)
                .o0(g.a.a0.c.a.a())
                .C0(this::onDeviceInfoUpdated, this::onOwnershipError));

        addDisposable(loadSubscription);
    }

    private void cancelDeviceLoad() {
        // Does nothing if no load was started or it is already disposed.
        if (loadSubscription != null && !loadSubscription.d()) {
            loadSubscription.n();
        }
    }

    /**
     * Follows the last command of each kind and mirrors its progress in the UI state.
     */
    private void registerCommandHandlers() {
        loadSubscription.b(remoteCommands.getAndRunLastCommand(DeviceCommandType.START_ENGINE,
                new RccService.CommandListener() {

                    @Override
                    public void onSuccess(CommandResult result) {
                        engineCommandState.e(EngineAction.NONE);
                        DeviceCommandType cmdType = result.commandType;
                        if (cmdType == DeviceCommandType.START_ENGINE) {
                            engineState.e(EngineRunState.STARTED);
                        } else if (cmdType == DeviceCommandType.STOP_ENGINE) {
                            engineState.e(EngineRunState.STOPPED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleCommandError(e);
                    }

                    @Override
                    public void onCommandReceived(CommandResult result) {
                        DeviceCommandType cmdType = result.commandType;
                        if (cmdType == DeviceCommandType.START_ENGINE) {
                            // While a start is pending the engine is shown stopped with a STARTING
                            // action; the server update skips it until the action is NONE.
                            engineState.e(EngineRunState.STOPPED);
                            engineCommandState.e(EngineAction.STARTING);
                        } else if (cmdType == DeviceCommandType.STOP_ENGINE) {
                            engineState.e(EngineRunState.STARTED);
                            engineCommandState.e(EngineAction.STOPPING);
                        }
                    }
                }));


        loadSubscription.b(remoteCommands.getAndRunLastCommand(DeviceCommandType.LOCK,
                new RccService.CommandListener() {

                     @Override
                     public void onSuccess(CommandResult result) {
                         lockCommandState.e(LockAction.NONE);
                         DeviceCommandType cmdType = result.commandType;
                         if (cmdType == DeviceCommandType.LOCK) {
                             lockState.e(DoorLockState.LOCKED);
                         } else if (cmdType == DeviceCommandType.UNLOCK) {
                             lockState.e(DoorLockState.UNLOCKED);
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         handleCommandError(e);
                     }

                     @Override
                     public void onCommandReceived(CommandResult result) {
                         DeviceCommandType cmdType = result.commandType;
                         if (cmdType == DeviceCommandType.LOCK) {
                             lockState.e(DoorLockState.UNLOCKED);
                             lockCommandState.e(LockAction.LOCKING);
                         } else if (cmdType == DeviceCommandType.UNLOCK) {
                             lockState.e(DoorLockState.LOCKED);
                             lockCommandState.e(LockAction.UNLOCKING);
                         }
                     }
                }));

        loadSubscription.b(remoteCommands.getAndRunLastCommand(DeviceCommandType.TRUNK_LOCK,
                new RccService.CommandListener() {

                    @Override
                    public void onSuccess(CommandResult result) {
                        // These log lines only trace trunk command callbacks.
                        m.a.a.a("=TRUNK_LOCK= onCommandCompleted");
                        trunkCommandState.e(LockAction.NONE);
                        DeviceCommandType cmdType = result.commandType;
                        if (cmdType == DeviceCommandType.TRUNK_LOCK) {
                            trunkLockCommandState.e(DoorLockState.LOCKED);
                        } else if (cmdType == DeviceCommandType.TRUNK_UNLOCK) {
                            trunkLockCommandState.e(DoorLockState.UNLOCKED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        m.a.a.a("=TRUNK_LOCK= onCommandFailed");
                        handleCommandError(e);
                    }

                    @Override
                    public void onCommandReceived(CommandResult result) {
                        m.a.a.a("=TRUNK_LOCK= onCommandProgress");
                        DeviceCommandType cmdType = result.commandType;
                        if (cmdType == DeviceCommandType.TRUNK_LOCK) {
                            trunkLockCommandState.e(DoorLockState.UNLOCKED);
                            trunkCommandState.e(LockAction.LOCKING);
                        } else if (cmdType == DeviceCommandType.TRUNK_UNLOCK) {
                            trunkLockCommandState.e(DoorLockState.LOCKED);
                            trunkCommandState.e(LockAction.UNLOCKING);
                        }
                    }
                }));

        loadSubscription.b(remoteCommands.getAndRunLastCommand(DeviceCommandType.BLINK,
                new RccService.CommandListener() {

                    @Override
                    public void onSuccess(CommandResult result) {
                        if (result.commandType == DeviceCommandType.BLINK) {
                            blinkState.e(LightStatus.READY);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleCommandError(e);
                    }

                    @Override
                    public void onCommandReceived(CommandResult result) {
                        if (result.commandType == DeviceCommandType.BLINK) {
                            blinkState.e(LightStatus.BLINKING);
                        }
                    }
                }));
    }

    /**
     * Returns the analytics event for a command type, or 0 for types without one; callers skip
     * logging on 0.
     */
    private static int commandErrorCode(DeviceCommandType type) {
        int err;
        if (type.equals(DeviceCommandType.START_ENGINE)) {
            err = com.ralvadex.dm.lib.StringRes.rcc_event_start_engine_result;
        } else if (type.equals(DeviceCommandType.STOP_ENGINE)) {
            err = com.ralvadex.dm.lib.StringRes.rcc_event_stop_engine_result;
        } else if (type.equals(DeviceCommandType.LOCK)) {
            err = com.ralvadex.dm.lib.StringRes.rcc_event_lock_result;
        } else if (type.equals(DeviceCommandType.UNLOCK)) {
            err = com.ralvadex.dm.lib.StringRes.rcc_event_unlock_result;
        } else if (type.equals(DeviceCommandType.TRUNK_LOCK)) {
            err = com.ralvadex.dm.lib.StringRes.rcc_event_trunk_lock_result;
        } else if (type.equals(DeviceCommandType.TRUNK_UNLOCK)) {
            err = com.ralvadex.dm.lib.StringRes.rcc_event_trunk_unlock_result;
        } else if (type.equals(DeviceCommandType.BLINK)) {
            err = com.ralvadex.dm.lib.StringRes.rcc_event_blink_result;
        } else {
            err = 0;
        }
        return err;
    }

    /**
     * The result is observed on the main thread, and the observer is added to the disposables so
     * it is dropped with the presenter.
     */
    private void sendCommand(DeviceCommandType type, ValueConsumer<DeviceCommandInfo> resultListener) {
        g.a.v<DeviceCommandInfo> commandStatus =
                remoteCommands.startRoutine(type).B(g.a.a0.c.a.a());
        final CommandResultObserver resultObserver = new CommandResultObserver(type,
                commandMessages, resultListener);
        commandStatus.O(resultObserver);
        addDisposable(resultObserver);
    }

    /**
     * Maps an open door to LOCKED and a closed one to UNLOCKED; used whenever no lock command is
     * pending.
     */
    private DoorLockState currentLockState() {
        final boolean isDoorOpen = VehicleStateUtils.isDoorOpen(deviceInfo);
        return isDoorOpen ? DoorLockState.LOCKED : DoorLockState.UNLOCKED;
    }

    /**
     * Maps the engine button off to STARTED; used whenever no engine command is pending.
     */
    private EngineRunState currentEngineState() {
        return VehicleStateUtils.isEngineButtonOff(deviceInfo) ? EngineRunState.STARTED : EngineRunState.STOPPED;
    }

    private DoorLockState currentTrunkState() {
        return VehicleStateUtils.isAnyDoorOpen(deviceInfo) ? DoorLockState.UNLOCKED : DoorLockState.LOCKED;
    }

    /**
     * Builds a short label from a command prefix and code, for example START_ENGINE with 203 gives
     * "STR203"; other types give null.
     */
    private static String commandLabel(DeviceCommandType type, int errorCode) {
        switch (type) {

            case START_ENGINE:
                return String.format("STR%s", errorCode);
            case STOP_ENGINE:
                return String.format("STP%s", errorCode);
            case BLINK:
                return String.format("BH%s", errorCode);
            case TRUNK_LOCK:
                return String.format("CT%s", errorCode);
            case TRUNK_UNLOCK:
                return String.format("OT%s", errorCode);
            case LOCK:
                return String.format("LC%s", errorCode);
            case UNLOCK:
                return String.format("UC%s", errorCode);

            default:
                return null;
        }
    }

    /**
     * Only RccCommandError is handled; any other throwable is ignored and leaves the command state
     * as it is.
     */
    private void handleCommandError(Throwable e) {

        if (e instanceof RccCommandError) {

            RccCommandError error = (RccCommandError) e;

            // replace the error of a server failure (code 500) with a generic message
            if (error.getCause() instanceof RemotoApiException &&
                    ((RemotoApiException) error.getCause()).getBaseException().getStatusCode() == 500) {
                String text = getString2(StringRes.rcc_server_error_message);
                org.threeten.bp.d_2 time = org.threeten.bp.d_2.O();
                // The replacement keeps the command type but takes the localized text, code 203
                // and the current time.
                error = new RccCommandError(error.commandType,
                        text, commandLabel(error.commandType, 203), time);
            }

            // send event to UI
            commandErrors.e(error);

            // reset the command state in UI
            switch (error.commandType) {
                case START_ENGINE:
                case STOP_ENGINE:
                    engineCommandState.e(EngineAction.NONE);
                    break;
                case UNLOCK:
                case LOCK:
                    lockCommandState.e(LockAction.NONE);
                    break;
                case BLINK:
                    blinkState.e(LightStatus.READY);
                    break;
                case TRUNK_LOCK:
                case TRUNK_UNLOCK:
                    trunkCommandState.e(LockAction.NONE);
                    break;
                default:
            }

            // The status sent to analytics is always the default one here, even though the command
            // failed.
            final int code = commandErrorCode(error.commandType);
            int message = com.ralvadex.dm.lib.StringRes.analytics_status_default;

            if (code != 0) {
                analytics.logEventWithParam(code, new AnalyticsEvent(com.ralvadex.dm.lib.StringRes.analytics_param_status, message));
            }
        }
    }

    private void onBlinkDone(DeviceCommandInfo deviceCommandInfo) {
        blinkState.e(LightStatus.READY);
    }

    private void onVehicleLoadStarted(c_2 subscription) {
        publishLoading(true);
    }

    /**
     * Stops forwarding refresh signals to {@link RccPresenter#refreshRequests}.
     */
    public void cancelRefresh() {
        if (refreshSubscription != null && !refreshSubscription.d()) {
            refreshSubscription.n();
        }
    }

    /**
     * Restarts forwarding refresh signals to {@link RccPresenter#refreshRequests}.
     */
    public void startRefresh() {
        // Disposes the previous forwarding so repeated calls never leave two active subscriptions.
        if (refreshSubscription != null) {
            refreshSubscription.n();
        }
        addDisposable(refreshSubscription = vehicleRepository.observeRefresh()
                .n0(appSchedulers.observeResets())
                .C0(refreshRequests::e, m.a.a::e));
    }

    /**
     * Loads the user's vehicle and publishes its icon. Navigates away if the membership is
     * expired or absent or the ownership is unproven, otherwise starts loading the device info.
     */
    public void loadUserVehicle() {
        g.a.v<UserVehicle> vehicle = remoteCommands.observeUserVehicle()
                .n(this::onVehicleLoadStarted)
                .l(this::onVehicleLoadError)
                .B(g.a.a0.c.a.a());
        ErrorForwardingSingleObserver<UserVehicle> resultObserver = new ErrorForwardingSingleObserver<UserVehicle>(getBaseActivity(), getErrorHandler()) {
            @Override
            public void onSuccess(UserVehicle userVehicle) {
                super.onSuccess(userVehicle);
                UserVehicleState proofState = userVehicle.getState();
                MembershipState membershipState = userVehicle.getMembershipState();
                vehicleInfo.e(VehicleIcon.fromVehicle(Optional.of(userVehicle)));
                // Membership is checked before ownership, so an expired member with an unproven
                // vehicle goes to the membership screen.
                if (membershipState == MembershipState.EXPIRED || membershipState == MembershipState.ABSENT) {
                    navigator11.navigateToScreen(ServiceLocator.mainScreens.membershipExpiredScreen());
                } else if (proofState == UserVehicleState.UNPROVEN) {
                    navigator11.navigateToScreen(ServiceLocator.mainScreens.proofOfOwnershipScreen());
                } else {
                    loadDeviceInfo();
                }
            }
        };
        vehicle.O(resultObserver);
        addDisposable(resultObserver);
    }

    public void stopDeviceLoad() {
        cancelDeviceLoad();
    }

    //region Control methods
    public void toggleLock() {
        // Does nothing when the lock state is neither LOCKED nor UNLOCKED.
        if (lockState.W0() == DoorLockState.LOCKED) {
            analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_unlock_tap);
            lockCommandState.e(LockAction.UNLOCKING);
            sendCommand(DeviceCommandType.UNLOCK, this::onUnlockCommandDone);
        } else if (lockState.W0() == DoorLockState.UNLOCKED) {
            analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_lock_tap);
            lockCommandState.e(LockAction.LOCKING);
            sendCommand(DeviceCommandType.LOCK, this::onLockCommandDone);
        }
    }

    public void onLockToggled(RccButtonEvent event) {
        final DoorLockState lockCurrentState = lockState.W0();
        // Unlocking with remote control capability asks for confirmation first; every other case
        // toggles at once.
        if (lockCurrentState == DoorLockState.LOCKED && VehicleStateUtils.hasRemoteControlCapability(deviceInfo)) {
            lockRequests.e(new Object());
        } else {
            toggleLock();
        }
    }

    public void onEngineToggled(StartStopEvent cmdType) {
        if (cmdType == StartStopEvent.REQUEST_STOP) {
            analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_stop_engine_tap);
            engineCommandState.e(EngineAction.STOPPING);
            sendCommand(DeviceCommandType.STOP_ENGINE, this::onStopEngineDone);
        } else {
            analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_start_engine_tap);
            engineCommandState.e(EngineAction.STARTING);
            sendCommand(DeviceCommandType.START_ENGINE, this::onStartEngineDone);
        }
    }

    public void onTrunkToggled(RccButtonEvent lockEvt) {
        // Any event other than REQUEST_OFF unlocks the trunk.
        if (lockEvt == RccButtonEvent.REQUEST_OFF) {
            analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_trunk_lock_tap);
            trunkCommandState.e(LockAction.LOCKING);
            sendCommand(DeviceCommandType.TRUNK_LOCK, this::onTrunkLockDone);
        } else {
            analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_trunk_unlock_tap);
            trunkCommandState.e(LockAction.UNLOCKING);
            sendCommand(DeviceCommandType.TRUNK_UNLOCK, this::onTrunkUnlockDone);
        }
    }

    public void blink() {
        analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_blink_tap);
        blinkState.e(LightStatus.BLINKING);
        sendCommand(DeviceCommandType.BLINK, this::onBlinkDone);
    }

    public void openHelp() {
        analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_help_tap);
        navigator11.navigateFromMainScreen(ServiceLocator.authTokenHolder.helpScreen(false, true));
    }
    //endregion


    public g.a.o<VehicleIcon> observeState() {
        // Exposes the icon subject only as an observable, so callers cannot push values into it.
        return vehicleInfo.f0();
    }

    protected void onDeviceInfoUpdated(DeviceInfoV1 deviceInfo) {
        // Cached for the current*State helpers and for the trunk done callbacks that change it in
        // place.
        this.deviceInfo = deviceInfo;
        remoteCarState.e(VehicleStateUtils.getRemoteCarControlState(deviceInfo));

        // publish the received vehicle state
        isHeadlightsOn.e(VehicleStateUtils.hasAlarmCapability(deviceInfo));
        isSeatbeltFastened.e(VehicleStateUtils.areAllDoorsClosed(deviceInfo));
        isHeaterOn.e(VehicleStateUtils.isEngineButtonAvailable(deviceInfo));
        isValetOn.e(VehicleStateUtils.isVehicleTracked(deviceInfo));
        climateState.e(VehicleStateUtils.buildRemoteCarControlRows(deviceInfo));
        isDoorOpen.e(VehicleStateUtils.hasScaleIndicator(deviceInfo));
        alarmState.e(VehicleStateUtils.buildScaleIndicators(deviceInfo));
        isSunroofOpen.e(VehicleStateUtils.hasTirePressureIndicator(deviceInfo));
        frontLeftTire.e(VehicleStateUtils.getFrontLeftTirePressure(deviceInfo));
        frontRightTire.e(VehicleStateUtils.getFrontRightTirePressure(deviceInfo));
        rearLeftTire.e(VehicleStateUtils.getRearLeftTirePressure(deviceInfo));
        rearRightTire.e(VehicleStateUtils.getRearRightTirePressure(deviceInfo));
        isLightsOn.e(VehicleStateUtils.hasTrunkIndicator(deviceInfo));
        isAlarmOn.e(VehicleStateUtils.hasHoodIndicator(deviceInfo));
        isHornOn.e(VehicleStateUtils.hasDoorsIndicator(deviceInfo));
        trunkLockState.e(VehicleStateUtils.getDoorsLockState(deviceInfo));
        doorLockState.e(VehicleStateUtils.getDoorLockState(deviceInfo));
        vehicleStatus.e(VehicleStateUtils.getDoorSensorsState(deviceInfo));

        // Without sensor data the engine, lock and trunk states keep their last values.
        if (deviceInfo.getSensors() != null) {
            // Pending commands take priority, so server data does not overwrite an optimistic
            // state while a command runs.
            if (engineCommandState.W0() == EngineAction.NONE) {
                // update current engine state according to server data
                engineState.e(currentEngineState());
            }
            if (lockCommandState.W0() == LockAction.NONE) {
                // update current lock state according to server data
                lockState.e(currentLockState());
            }
            if (trunkCommandState.W0() == LockAction.NONE) {
                // update current trunk state according to server data
                trunkLockCommandState.e(currentTrunkState());
            }
        }
    }

    protected void onOwnershipError(Throwable e) {
        if (e instanceof ProofOfOwnershipExpiredException) {
            navigator11.navigateToScreen(ServiceLocator.mainScreens.proofOfOwnershipScreen());
        }
    }

    /**
     * Handles one command result: it reports failures as messages, runs the callback only on
     * DEVICE_SUCCESS, logs analytics, then disposes itself.
     */
    private class CommandResultObserver extends g.a.f0.c_2<DeviceCommandInfo> {

        private final int commandCode;

        private final g.a.j0.d_2<String> errorSubject;

        private final ValueConsumer<DeviceCommandInfo> resultCallback;

        private CommandResultObserver(DeviceCommandType type,
                                      g.a.j0.d_2<String> errorSubject,
                                      ValueConsumer<DeviceCommandInfo> resultCallback) {
            commandCode = commandErrorCode(type);
            this.errorSubject = errorSubject;
            this.resultCallback = resultCallback;
        }

        @Override
        public void a(Throwable e) {
            handleCommandError(e);
            // Disposes itself after one result so it does not stay in the disposables holding
            // callbacks.
            n();
        }


        @Override
        public void onSuccess(DeviceCommandInfo deviceCommandInfo) {
            int error = com.ralvadex.dm.lib.StringRes.analytics_status_default;
            switch (deviceCommandInfo.getCommandState()) {
                case DEVICE_FAIL:
                case SERVER_FAIL:
                case REJECTED_BY_SERVER:
                    error = com.ralvadex.dm.lib.StringRes.analytics_status_failed;
                    // The server's failure reason is preferred; an empty one falls back to a
                    // generic localized message.
                    if (!TextUtils.isEmpty(deviceCommandInfo.getFailReason())) {
                        errorSubject.e(deviceCommandInfo.getFailReason());
                    } else {
                        errorSubject.e(getBaseActivity().getString(com.ralvadex.dm.lib.StringRes.rcc_command_failed_message));
                    }
                    break;
                case DEVICE_SUCCESS:
                    error = com.ralvadex.dm.lib.StringRes.analytics_status_default;
                    resultCallback.accept(deviceCommandInfo);
                    break;
                // Other states neither report nor call back, but analytics still logs the default
                // status.
                default:
            }

            if (commandCode != 0) {
                analytics.logEventWithParam(commandCode, new AnalyticsEvent(com.ralvadex.dm.lib.StringRes.analytics_param_status, error));
            }
            n();
        }
    }
}
