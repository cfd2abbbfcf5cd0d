/*
 * Drives the remote car control screen. It loads the user's vehicle, then streams device info and
 * publishes values derived from it through Rx subjects that the view observes. Tap handlers mark a
 * command as pending, send it through RccService and clear the pending state when
 * CommandResultObserver or the last-command listeners report a result. The cached deviceInfo and
 * the engine, lock and trunk pending-command subjects are shared state: while one of these
 * commands is pending, incoming device info does not overwrite the matching displayed state.
 * loadUserVehicle must run first, because it is the only caller of loadDeviceInfo, which starts
 * the device stream and the command listeners.
 */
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
import com.ralvadex.dm.lib.features.rcc.vehicle.CommandRecord;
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
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;

import io.reactivex.disposables.Disposable;

public class RccPresenter extends BaseViewModel {

    /**
     * Forwarding subscription created by startRefresh; startRefresh replaces it on each call and
     * cancelRefresh disposes it.
     */
    private Disposable refreshSubscription;

    /**
     * Groups the device info stream with the four last-command listeners so cancelDeviceLoad stops
     * them together; null until the first loadDeviceInfo call.
     */
    private io.reactivex.disposables.CompositeDisposable loadSubscription;

    /**
     * Last received state of vehicle.
     */
    private DeviceInfoV1 deviceInfo;

//     Published Data Fields

    /**
     * Remote car control state of the last received vehicle state.
     */
    public final io.reactivex.subjects.BehaviorSubject<RemoteCarControlStateV1> remoteCarState = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * The behavior subjects below replay their latest value to each new subscriber, starting from
     * the given default. onDeviceInfoUpdated or the command callbacks refresh them.
     */
    public final io.reactivex.subjects.BehaviorSubject<Boolean> isHornOn = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    public final io.reactivex.subjects.BehaviorSubject<Boolean> isLightsOn = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    public final io.reactivex.subjects.BehaviorSubject<Boolean> isAlarmOn = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    public final io.reactivex.subjects.BehaviorSubject<DoorLocks> vehicleStatus = io.reactivex.subjects.BehaviorSubject.createDefault(DoorLocks.allLocked());

    public final io.reactivex.subjects.BehaviorSubject<DoorLockState> doorLockState = io.reactivex.subjects.BehaviorSubject.createDefault(DoorLockState.LOCKED);

    public final io.reactivex.subjects.BehaviorSubject<DoorLockState> trunkLockState = io.reactivex.subjects.BehaviorSubject.createDefault(DoorLockState.LOCKED);

    public final io.reactivex.subjects.BehaviorSubject<Boolean> isSunroofOpen = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    /**
     * Tire pressures.
     */
    public final io.reactivex.subjects.BehaviorSubject<Optional<TirePressureInfo>> frontLeftTire = io.reactivex.subjects.BehaviorSubject.create();

    public final io.reactivex.subjects.BehaviorSubject<Optional<TirePressureInfo>> frontRightTire = io.reactivex.subjects.BehaviorSubject.create();

    public final io.reactivex.subjects.BehaviorSubject<Optional<TirePressureInfo>> rearLeftTire = io.reactivex.subjects.BehaviorSubject.create();

    public final io.reactivex.subjects.BehaviorSubject<Optional<TirePressureInfo>> rearRightTire = io.reactivex.subjects.BehaviorSubject.create();

    private final io.reactivex.subjects.BehaviorSubject<VehicleIcon> vehicleInfo = io.reactivex.subjects.BehaviorSubject.createDefault(VehicleIcon.placeholder());

    /**
     * Indicator rows built from the vehicle state.
     */
    public final io.reactivex.subjects.BehaviorSubject<IndicatorRow> climateState = io.reactivex.subjects.BehaviorSubject.create();

    public final io.reactivex.subjects.BehaviorSubject<Boolean> isDoorOpen = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    public final io.reactivex.subjects.BehaviorSubject<ScaleIndicator> alarmState = io.reactivex.subjects.BehaviorSubject.create();

    public final io.reactivex.subjects.BehaviorSubject<Boolean> isHeaterOn = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    public final io.reactivex.subjects.BehaviorSubject<EngineRunState> engineState =
            io.reactivex.subjects.BehaviorSubject.createDefault(EngineRunState.STOPPED);

    /**
     * NONE means no engine command is pending. Only then does onDeviceInfoUpdated replace
     * engineState with the server's value, so a STARTING or STOPPING display is not undone by an
     * update that arrives mid-command.
     */
    public final io.reactivex.subjects.BehaviorSubject<EngineAction> engineCommandState =
            io.reactivex.subjects.BehaviorSubject.createDefault(EngineAction.NONE);

    public final io.reactivex.subjects.BehaviorSubject<Boolean> isHeadlightsOn = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    /**
     * Lock state shown for the trunk. The trunk command callbacks write it, and so does
     * currentTrunkState when trunkCommandState is NONE.
     */
    public final io.reactivex.subjects.BehaviorSubject<DoorLockState> trunkLockCommandState =
            io.reactivex.subjects.BehaviorSubject.createDefault(DoorLockState.LOCKED);

    /**
     * Pending trunk action; while it is not NONE, onDeviceInfoUpdated leaves trunkLockCommandState
     * alone.
     */
    public final io.reactivex.subjects.BehaviorSubject<LockAction> trunkCommandState =
            io.reactivex.subjects.BehaviorSubject.createDefault(LockAction.NONE);

    public final io.reactivex.subjects.BehaviorSubject<Boolean> isSeatbeltFastened = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    /**
     * Door lock state that toggleLock reads to choose LOCK or UNLOCK. It defaults to LOCKED, so a
     * toggle before any data arrives sends UNLOCK.
     */
    public final io.reactivex.subjects.BehaviorSubject<DoorLockState> lockState =
            io.reactivex.subjects.BehaviorSubject.createDefault(DoorLockState.LOCKED);

    /**
     * Pending door lock action; it gates overwrites of lockState the same way engineCommandState
     * gates engineState.
     */
    public final io.reactivex.subjects.BehaviorSubject<LockAction> lockCommandState =
            io.reactivex.subjects.BehaviorSubject.createDefault(LockAction.NONE);

    /**
     * READY when no blink is in flight. It is BLINKING from the tap until the success callback,
     * the listener or an error resets it.
     */
    public final io.reactivex.subjects.BehaviorSubject<LightStatus> blinkState =
            io.reactivex.subjects.BehaviorSubject.createDefault(LightStatus.READY);

    public final io.reactivex.subjects.BehaviorSubject<Boolean> isValetOn = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    /**
     * Whether the device can lock and unlock the trunk on its own.
     */
    public final io.reactivex.subjects.BehaviorSubject<Boolean> isTrunkLockAvailable = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    /**
     * Has no default value, so subscribers receive nothing until the first load starts.
     */
    public final io.reactivex.subjects.BehaviorSubject<Boolean> loadingState = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Failure texts from CommandResultObserver, either the device's fail reason or a generic
     * message. A publish subject does not replay, so late subscribers miss earlier texts.
     */
    public final io.reactivex.subjects.PublishSubject<String> commandMessages = io.reactivex.subjects.PublishSubject.create();

    /**
     * Emitted by onLockToggled instead of sending UNLOCK; it carries no data, only the signal.
     */
    public final io.reactivex.subjects.PublishSubject<Object> lockRequests = io.reactivex.subjects.PublishSubject.create();

    /**
     * Errors of failed remote commands.
     */
    public final io.reactivex.subjects.PublishSubject<RccCommandError> commandErrors = io.reactivex.subjects.PublishSubject.create();

    /**
     * Requests to refresh vehicle data.
     */
    public final io.reactivex.subjects.PublishSubject<Object> refreshRequests = io.reactivex.subjects.PublishSubject.create();

    /**
     * Package-private and not a constructor argument. RccPresenterMembersInjector sets it after
     * construction, so it is still null inside the constructor.
     */
    Analytics analytics;

    private final RccService remoteCommands;

    private final MainScreenPresenter navigator11;

    private final RefreshSignal vehicleRepository;

    private final VehicleUpdateSource appSchedulers;

    /**
     * Only stores dependencies. No loading or forwarding starts until loadUserVehicle or
     * startRefresh is called.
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

    private void onDeviceLoadStarted(Disposable subscription) {
        publishLoading(true);
    }

    /**
     * Runs on every device info emission, so loading clears after the first one and each later
     * emission republishes false.
     */
    private void onDeviceInfoLoaded(DeviceInfoV1 deviceInfo) {
        publishLoading(false);
    }

    private void onDeviceInfoError(Throwable e) {
        publishLoading(false);
    }

    /**
     * This and the other completion callbacks are passed to sendCommand and run only for
     * DEVICE_SUCCESS results. Each one clears the pending action before it publishes the resulting
     * state.
     */
    private void onLockCommandDone(DeviceCommandInfo deviceCommandInfo) {
        lockCommandState.onNext(LockAction.NONE);
        lockState.onNext(DoorLockState.LOCKED);
    }

    private void onUnlockCommandDone(DeviceCommandInfo deviceCommandInfo) {
        lockCommandState.onNext(LockAction.NONE);
        lockState.onNext(DoorLockState.UNLOCKED);
    }

    private void onStopEngineDone(DeviceCommandInfo deviceCommandInfo) {
        engineCommandState.onNext(EngineAction.NONE);
        engineState.onNext(EngineRunState.STOPPED);
    }

    private void onStartEngineDone(DeviceCommandInfo deviceCommandInfo) {
        engineCommandState.onNext(EngineAction.NONE);
        engineState.onNext(EngineRunState.STARTED);
    }

    private void onTrunkLockDone(DeviceCommandInfo deviceCommandInfo) {
        // Also edits the trunk flag inside the cached deviceInfo, so later reads of that object
        // see it set to false until the next device info replaces the object.
        VehicleStateUtils.getDoorStatus(deviceInfo).ifPresent(it -> it.setTrunk(false));
        trunkCommandState.onNext(LockAction.NONE);
        trunkLockState.onNext(DoorLockState.LOCKED);
        trunkLockCommandState.onNext(DoorLockState.LOCKED);
    }

    private void onTrunkUnlockDone(DeviceCommandInfo deviceCommandInfo) {
        VehicleStateUtils.getDoorStatus(deviceInfo).ifPresent(it -> it.setTrunk(true));
        trunkCommandState.onNext(LockAction.NONE);
        trunkLockState.onNext(DoorLockState.UNLOCKED);
        trunkLockCommandState.onNext(DoorLockState.UNLOCKED);
    }

    private void publishLoading(boolean loading) {
        loadingState.onNext(loading);
    }

    /**
     * Each call disposes the earlier loadSubscription before replacing it.
     */
    private void loadDeviceInfo() {

        // Disposing first stops the previous device stream and command listeners, so a repeated
        // call does not leave two copies feeding the same subjects.
        cancelDeviceLoad();
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one
        // must exist before registerCommandHandlers adds to it.
        loadSubscription = new io.reactivex.disposables.CompositeDisposable();

        registerCommandHandlers();


        // doOnSubscribe, doOnNext and doOnError drive loadingState, and the last two run on the io
        // scheduler. Values then move to the main thread, where onDeviceInfoUpdated updates the
        // subjects and errors reach onOwnershipError.
        loadSubscription.add(remoteCommands.observeDeviceInfo()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(this::onDeviceLoadStarted)
                .doOnNext(this::onDeviceInfoLoaded)
                .doOnError(this::onDeviceInfoError)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onDeviceInfoUpdated, this::onOwnershipError));

        // The composite is also registered with addDisposable, besides the explicit
        // cancelDeviceLoad path.
        addDisposable(loadSubscription);
    }

    private void cancelDeviceLoad() {
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
    }

    /**
     * Follows the last command of each kind and mirrors its progress in the UI state.
     */
    private void registerCommandHandlers() {
        // Each listener follows one pattern: onCommandReceived shows the state before the command
        // plus a pending action, onSuccess clears the action and shows the result, and onError
        // goes to handleCommandError. This one checks result.commandType, so it reacts to both
        // START_ENGINE and STOP_ENGINE records and ignores other types.
        loadSubscription.add(remoteCommands.getAndRunLastCommand(DeviceCommandType.START_ENGINE,
                new RccService.CommandListener() {

                    @Override
                    public void onSuccess(CommandRecord result) {
                        engineCommandState.onNext(EngineAction.NONE);
                        DeviceCommandType cmdType = result.commandType;
                        if (cmdType == DeviceCommandType.START_ENGINE) {
                            engineState.onNext(EngineRunState.STARTED);
                        } else if (cmdType == DeviceCommandType.STOP_ENGINE) {
                            engineState.onNext(EngineRunState.STOPPED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleCommandError(e);
                    }

                    @Override
                    public void onCommandReceived(CommandRecord result) {
                        // Example: a received START_ENGINE record sets engineState to STOPPED and
                        // engineCommandState to STARTING. Because the action is not NONE,
                        // onDeviceInfoUpdated leaves engineState alone until onSuccess or an error
                        // resets the action.
                        DeviceCommandType cmdType = result.commandType;
                        if (cmdType == DeviceCommandType.START_ENGINE) {
                            engineState.onNext(EngineRunState.STOPPED);
                            engineCommandState.onNext(EngineAction.STARTING);
                        } else if (cmdType == DeviceCommandType.STOP_ENGINE) {
                            engineState.onNext(EngineRunState.STARTED);
                            engineCommandState.onNext(EngineAction.STOPPING);
                        }
                    }
                }));


        // Likewise reacts to both LOCK and UNLOCK records through result.commandType.
        loadSubscription.add(remoteCommands.getAndRunLastCommand(DeviceCommandType.LOCK,
                new RccService.CommandListener() {

                     @Override
                     public void onSuccess(CommandRecord result) {
                         lockCommandState.onNext(LockAction.NONE);
                         DeviceCommandType cmdType = result.commandType;
                         if (cmdType == DeviceCommandType.LOCK) {
                             lockState.onNext(DoorLockState.LOCKED);
                         } else if (cmdType == DeviceCommandType.UNLOCK) {
                             lockState.onNext(DoorLockState.UNLOCKED);
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         handleCommandError(e);
                     }

                     @Override
                     public void onCommandReceived(CommandRecord result) {
                         DeviceCommandType cmdType = result.commandType;
                         if (cmdType == DeviceCommandType.LOCK) {
                             lockState.onNext(DoorLockState.UNLOCKED);
                             lockCommandState.onNext(LockAction.LOCKING);
                         } else if (cmdType == DeviceCommandType.UNLOCK) {
                             lockState.onNext(DoorLockState.LOCKED);
                             lockCommandState.onNext(LockAction.UNLOCKING);
                         }
                     }
                }));

        loadSubscription.add(remoteCommands.getAndRunLastCommand(DeviceCommandType.TRUNK_LOCK,
                new RccService.CommandListener() {

                    @Override
                    public void onSuccess(CommandRecord result) {
                        timber.log.Timber.d("=TRUNK_LOCK= onCommandCompleted");
                        // Unlike onTrunkLockDone, this success path updates only
                        // trunkLockCommandState; trunkLockState and the cached deviceInfo are left
                        // as they are.
                        trunkCommandState.onNext(LockAction.NONE);
                        DeviceCommandType cmdType = result.commandType;
                        if (cmdType == DeviceCommandType.TRUNK_LOCK) {
                            trunkLockCommandState.onNext(DoorLockState.LOCKED);
                        } else if (cmdType == DeviceCommandType.TRUNK_UNLOCK) {
                            trunkLockCommandState.onNext(DoorLockState.UNLOCKED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.d("=TRUNK_LOCK= onCommandFailed");
                        handleCommandError(e);
                    }

                    @Override
                    public void onCommandReceived(CommandRecord result) {
                        timber.log.Timber.d("=TRUNK_LOCK= onCommandProgress");
                        DeviceCommandType cmdType = result.commandType;
                        if (cmdType == DeviceCommandType.TRUNK_LOCK) {
                            trunkLockCommandState.onNext(DoorLockState.UNLOCKED);
                            trunkCommandState.onNext(LockAction.LOCKING);
                        } else if (cmdType == DeviceCommandType.TRUNK_UNLOCK) {
                            trunkLockCommandState.onNext(DoorLockState.LOCKED);
                            trunkCommandState.onNext(LockAction.UNLOCKING);
                        }
                    }
                }));

        loadSubscription.add(remoteCommands.getAndRunLastCommand(DeviceCommandType.BLINK,
                new RccService.CommandListener() {

                    @Override
                    public void onSuccess(CommandRecord result) {
                        // Other record types leave blinkState untouched.
                        if (result.commandType == DeviceCommandType.BLINK) {
                            blinkState.onNext(LightStatus.READY);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleCommandError(e);
                    }

                    @Override
                    public void onCommandReceived(CommandRecord result) {
                        if (result.commandType == DeviceCommandType.BLINK) {
                            blinkState.onNext(LightStatus.BLINKING);
                        }
                    }
                }));
    }

    /**
     * Maps a command type to the string resource used as its analytics event id. Example: BLINK
     * returns rcc_event_blink_result, while a type outside the seven listed returns 0, which both
     * callers treat as no event to log.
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
     * Does not mark anything pending itself; callers set the pending action first. The Single is
     * observed on the main thread, so CommandResultObserver and the completion callback run there,
     * and the observer is registered with addDisposable.
     */
    private void sendCommand(DeviceCommandType type, ValueConsumer<DeviceCommandInfo> resultListener) {
        io.reactivex.Single<DeviceCommandInfo> commandStatus =
                remoteCommands.startRoutine(type).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final CommandResultObserver resultObserver = new CommandResultObserver(type,
                commandMessages, resultListener);
        commandStatus.subscribeWith(resultObserver);
        addDisposable(resultObserver);
    }

    private DoorLockState currentLockState() {
        final boolean isDoorOpen = VehicleStateUtils.isDoorOpen(deviceInfo);
        return isDoorOpen ? DoorLockState.LOCKED : DoorLockState.UNLOCKED;
    }

    /**
     * Maps the engine button off to STOPPED; used whenever no engine command is pending.
     */
    private EngineRunState currentEngineState() {
        return VehicleStateUtils.isEngineButtonOff(deviceInfo) ? EngineRunState.STOPPED : EngineRunState.STARTED;
    }

    /**
     * Example: any open door gives UNLOCKED and all doors closed gives LOCKED. It is read only
     * when no trunk command is pending.
     */
    private DoorLockState currentTrunkState() {
        return VehicleStateUtils.isAnyDoorOpen(deviceInfo) ? DoorLockState.UNLOCKED : DoorLockState.LOCKED;
    }

    /**
     * Builds a short label from a type prefix and the code. Example: LOCK with 203 gives LC203 and
     * START_ENGINE gives STR203; types outside the seven cases give null.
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

    private void handleCommandError(Throwable e) {

        // Throwables other than RccCommandError publish nothing and leave the pending command
        // states as they are.
        if (e instanceof RccCommandError) {

            RccCommandError error = (RccCommandError) e;

            // replace the error of a server failure (code 500) with a generic message
            if (error.getCause() instanceof RemotoApiException &&
                    ((RemotoApiException) error.getCause()).getBaseException().getCode() == 500) {
                // Example: a failed LOCK whose cause carries code 500 becomes a new error with the
                // same type, the server error text, the label LC203 and the current instant.
                String text = getString2(StringRes.rcc_server_error_message);
                org.threeten.bp.Instant time = org.threeten.bp.Instant.now();
                error = new RccCommandError(error.commandType,
                        text, commandLabel(error.commandType, 203), time);
            }

            // send event to UI
            commandErrors.onNext(error);

            // reset the command state in UI
            switch (error.commandType) {
                // Clearing the pending action lets the next onDeviceInfoUpdated restore the
                // displayed engine, lock or trunk state from server data.
                case START_ENGINE:
                case STOP_ENGINE:
                    engineCommandState.onNext(EngineAction.NONE);
                    break;
                case UNLOCK:
                case LOCK:
                    lockCommandState.onNext(LockAction.NONE);
                    break;
                case BLINK:
                    blinkState.onNext(LightStatus.READY);
                    break;
                case TRUNK_LOCK:
                case TRUNK_UNLOCK:
                    trunkCommandState.onNext(LockAction.NONE);
                    break;
                default:
            }

            // Logs the default status here, and logs nothing when commandErrorCode returns 0.
            final int code = commandErrorCode(error.commandType);
            int message = com.ralvadex.dm.lib.StringRes.analytics_status_default;

            if (code != 0) {
                analytics.logEventWithParam(code, new AnalyticsEvent(com.ralvadex.dm.lib.StringRes.analytics_param_status, message));
            }
        }
    }

    private void onBlinkDone(DeviceCommandInfo deviceCommandInfo) {
        blinkState.onNext(LightStatus.READY);
    }

    private void onVehicleLoadStarted(Disposable subscription) {
        publishLoading(true);
    }

    /**
     * Stops forwarding refresh signals to {@link RccPresenter#refreshRequests}.
     */
    public void cancelRefresh() {
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
    }

    /**
     * Restarts forwarding refresh signals to {@link RccPresenter#refreshRequests}.
     */
    public void startRefresh() {
        // Disposing the old subscription first keeps repeated calls from forwarding each signal
        // twice.
        if (refreshSubscription != null) {
            refreshSubscription.dispose();
        }
        // Refresh and reset signals are merged into refreshRequests. An error from either source
        // is logged and ends the merged stream, so forwarding stops until startRefresh runs again.
        addDisposable(refreshSubscription = vehicleRepository.observeRefresh()
                .mergeWith(appSchedulers.observeResets())
                .subscribe(refreshRequests::onNext, timber.log.Timber::e));
    }

    /**
     * Loads the user's vehicle and publishes its icon. Navigates away if the membership is
     * expired or absent or the ownership is unproven, otherwise starts loading the device info.
     */
    public void loadUserVehicle() {
        // Loading turns on at subscription. This chain clears it only on error; after a success it
        // is left for the device info stream to clear.
        io.reactivex.Single<UserVehicle> vehicle = remoteCommands.observeUserVehicle()
                .doOnSubscribe(this::onVehicleLoadStarted)
                .doOnError(this::onVehicleLoadError)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ErrorForwardingSingleObserver<UserVehicle> resultObserver = new ErrorForwardingSingleObserver<UserVehicle>(getBaseActivity(), getErrorHandler()) {
            @Override
            public void onSuccess(UserVehicle userVehicle) {
                super.onSuccess(userVehicle);
                UserVehicleState proofState = userVehicle.getState();
                MembershipState membershipState = userVehicle.getMembershipState();
                // The icon is published before any branch, so it appears even when the screen
                // navigates away. Membership is checked before ownership, so an expired or absent
                // membership wins over an UNPROVEN state.
                vehicleInfo.onNext(VehicleIcon.fromVehicle(Optional.of(userVehicle)));
                if (membershipState == MembershipState.EXPIRED || membershipState == MembershipState.ABSENT) {
                    navigator11.navigateToScreen(ServiceLocator.mainScreens.rccMembershipExpired());
                } else if (proofState == UserVehicleState.UNPROVEN) {
                    navigator11.navigateToScreen(ServiceLocator.mainScreens.rccPooExpired());
                } else {
                    loadDeviceInfo();
                }
            }
        };
        vehicle.subscribeWith(resultObserver);
        addDisposable(resultObserver);
    }

    /**
     * Stops the device stream and the command listeners; a later loadUserVehicle can start them
     * again.
     */
    public void stopDeviceLoad() {
        cancelDeviceLoad();
    }

    //region Control methods
    public void toggleLock() {
        // Reads the displayed lock state: LOCKED sends UNLOCK, UNLOCKED sends LOCK, and any other
        // value does nothing. The pending action is set before sending, so device info updates
        // cannot overwrite lockState in the meantime.
        if (lockState.getValue() == DoorLockState.LOCKED) {
            analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_unlock_tap);
            lockCommandState.onNext(LockAction.UNLOCKING);
            sendCommand(DeviceCommandType.UNLOCK, this::onUnlockCommandDone);
        } else if (lockState.getValue() == DoorLockState.UNLOCKED) {
            analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_lock_tap);
            lockCommandState.onNext(LockAction.LOCKING);
            sendCommand(DeviceCommandType.LOCK, this::onLockCommandDone);
        }
    }

    public void onLockToggled(RccButtonEvent event) {
        final DoorLockState lockCurrentState = lockState.getValue();
        // Uses the cached deviceInfo. A locked vehicle with remote control capability emits
        // lockRequests instead of sending UNLOCK; every other case goes straight to toggleLock.
        if (lockCurrentState == DoorLockState.LOCKED && VehicleStateUtils.hasRemoteControlCapability(deviceInfo)) {
            lockRequests.onNext(new Object());
        } else {
            toggleLock();
        }
    }

    public void onEngineToggled(StartStopEvent cmdType) {
        // Only REQUEST_STOP stops the engine; every other event starts it.
        if (cmdType == StartStopEvent.REQUEST_STOP) {
            analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_stop_engine_tap);
            engineCommandState.onNext(EngineAction.STOPPING);
            sendCommand(DeviceCommandType.STOP_ENGINE, this::onStopEngineDone);
        } else {
            analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_start_engine_tap);
            engineCommandState.onNext(EngineAction.STARTING);
            sendCommand(DeviceCommandType.START_ENGINE, this::onStartEngineDone);
        }
    }

    public void onTrunkToggled(RccButtonEvent lockEvt) {
        // Only REQUEST_OFF locks the trunk; every other event unlocks it.
        if (lockEvt == RccButtonEvent.REQUEST_OFF) {
            analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_trunk_lock_tap);
            trunkCommandState.onNext(LockAction.LOCKING);
            sendCommand(DeviceCommandType.TRUNK_LOCK, this::onTrunkLockDone);
        } else {
            analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_trunk_unlock_tap);
            trunkCommandState.onNext(LockAction.UNLOCKING);
            sendCommand(DeviceCommandType.TRUNK_UNLOCK, this::onTrunkUnlockDone);
        }
    }

    public void blink() {
        analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_blink_tap);
        blinkState.onNext(LightStatus.BLINKING);
        sendCommand(DeviceCommandType.BLINK, this::onBlinkDone);
    }

    public void openHelp() {
        analytics.logEvent(com.ralvadex.dm.lib.StringRes.rcc_event_help_tap);
        navigator11.navigateFromMainScreen(ServiceLocator.authTokenHolder.mapItem(false, true));
    }
    //endregion


    public io.reactivex.Observable<VehicleIcon> observeState() {
        // hide() exposes the subject as a plain Observable, so callers cannot push icons into it.
        return vehicleInfo.hide();
    }

    protected void onDeviceInfoUpdated(DeviceInfoV1 deviceInfo) {
        // Cached first, because the current*State helpers, onLockToggled and the trunk completion
        // callbacks read this field.
        this.deviceInfo = deviceInfo;
        remoteCarState.onNext(VehicleStateUtils.getRemoteCarControlState(deviceInfo));

        // publish the received vehicle state
        isHeadlightsOn.onNext(VehicleStateUtils.hasAlarmCapability(deviceInfo));
        isSeatbeltFastened.onNext(VehicleStateUtils.areAllDoorsClosed(deviceInfo));
        isHeaterOn.onNext(VehicleStateUtils.isEngineButtonAvailable(deviceInfo));
        isValetOn.onNext(VehicleStateUtils.isVehicleTracked(deviceInfo));
        climateState.onNext(VehicleStateUtils.buildRemoteCarControlRows(deviceInfo));
        isDoorOpen.onNext(VehicleStateUtils.hasScaleIndicator(deviceInfo));
        alarmState.onNext(VehicleStateUtils.buildScaleIndicators(deviceInfo));
        isSunroofOpen.onNext(VehicleStateUtils.hasTirePressureIndicator(deviceInfo));
        frontLeftTire.onNext(VehicleStateUtils.getFrontLeftTirePressure(deviceInfo));
        frontRightTire.onNext(VehicleStateUtils.getFrontRightTirePressure(deviceInfo));
        rearLeftTire.onNext(VehicleStateUtils.getRearLeftTirePressure(deviceInfo));
        rearRightTire.onNext(VehicleStateUtils.getRearRightTirePressure(deviceInfo));
        isLightsOn.onNext(VehicleStateUtils.hasTrunkIndicator(deviceInfo));
        isAlarmOn.onNext(VehicleStateUtils.hasHoodIndicator(deviceInfo));
        isHornOn.onNext(VehicleStateUtils.hasDoorsIndicator(deviceInfo));
        trunkLockState.onNext(VehicleStateUtils.getDoorsLockState(deviceInfo));
        doorLockState.onNext(VehicleStateUtils.getDoorLockState(deviceInfo));
        vehicleStatus.onNext(VehicleStateUtils.getDoorSensorsState(deviceInfo));
        // True only when capabilities exist and trunkAvailable is Boolean.TRUE; a null flag counts
        // as false.
        isTrunkLockAvailable.onNext(deviceInfo.getCapabilities() != null
                && Boolean.TRUE.equals(deviceInfo.getCapabilities().getTrunkAvailable()));

        // Without sensors, the displayed engine, lock and trunk states keep their last values.
        if (deviceInfo.getSensors() != null) {
            // Each check skips the overwrite while a command is pending. Example: during LOCKING,
            // lockState keeps the value that onCommandReceived set until the lock result or an
            // error clears lockCommandState.
            if (engineCommandState.getValue() == EngineAction.NONE) {
                // update current engine state according to server data
                engineState.onNext(currentEngineState());
            }
            if (lockCommandState.getValue() == LockAction.NONE) {
                // update current lock state according to server data
                lockState.onNext(currentLockState());
            }
            if (trunkCommandState.getValue() == LockAction.NONE) {
                // update current trunk state according to server data
                trunkLockCommandState.onNext(currentTrunkState());
            }
        }
    }

    protected void onOwnershipError(Throwable e) {
        // Any other error is not acted on here; doOnError has already cleared loadingState.
        if (e instanceof ProofOfOwnershipExpiredException) {
            navigator11.navigateToScreen(ServiceLocator.mainScreens.rccPooExpired());
        }
    }

    /**
     * Created once per sendCommand call. It turns the command's final DeviceCommandInfo into a UI
     * message or the success callback, logs analytics, and then disposes itself.
     */
    private class CommandResultObserver extends io.reactivex.observers.DisposableSingleObserver<DeviceCommandInfo> {

        /**
         * Analytics event id from commandErrorCode; 0 turns logging off for this observer.
         */
        private final int commandCode;

        private final io.reactivex.subjects.Subject<String> errorSubject;

        private final ValueConsumer<DeviceCommandInfo> resultCallback;

        private CommandResultObserver(DeviceCommandType type,
                                      io.reactivex.subjects.Subject<String> errorSubject,
                                      ValueConsumer<DeviceCommandInfo> resultCallback) {
            commandCode = commandErrorCode(type);
            this.errorSubject = errorSubject;
            this.resultCallback = resultCallback;
        }

        @Override
        public void onError(Throwable e) {
            // Uses the same path as the last-command listeners, so commandErrors and the
            // pending-state reset behave the same for both sources.
            handleCommandError(e);
            dispose();
        }


        @Override
        public void onSuccess(DeviceCommandInfo deviceCommandInfo) {
            int error = com.ralvadex.dm.lib.StringRes.analytics_status_default;
            // Fail states post the device's reason, or a generic text when the reason is empty,
            // and skip the callback. DEVICE_SUCCESS runs the callback. Any other state only logs
            // with the default status.
            switch (deviceCommandInfo.getCommandState()) {
                case DEVICE_FAIL:
                case SERVER_FAIL:
                case REJECTED_BY_SERVER:
                    error = com.ralvadex.dm.lib.StringRes.analytics_status_failed;
                    if (!TextUtils.isEmpty(deviceCommandInfo.getFailReason())) {
                        errorSubject.onNext(deviceCommandInfo.getFailReason());
                    } else {
                        errorSubject.onNext(getBaseActivity().getString(com.ralvadex.dm.lib.StringRes.rcc_command_failed_message));
                    }
                    break;
                case DEVICE_SUCCESS:
                    error = com.ralvadex.dm.lib.StringRes.analytics_status_default;
                    resultCallback.accept(deviceCommandInfo);
                    break;
                default:
            }

            if (commandCode != 0) {
                analytics.logEventWithParam(commandCode, new AnalyticsEvent(com.ralvadex.dm.lib.StringRes.analytics_param_status, error));
            }
            dispose();
        }
    }
}
