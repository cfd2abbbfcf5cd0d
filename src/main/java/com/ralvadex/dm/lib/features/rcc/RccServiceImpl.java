/*
 * Runs remote vehicle commands and resumes them after a restart, combining the vehicle link that
 * sends and queries commands with CommandRepository, which keeps the latest record per command
 * group. startRoutine stores a placeholder record with no command id, sends the command, stores
 * the response and then polls its state, storing every polled state. getAndRunLastCommand later
 * reads that stored record: an id-less record becomes a delayed success, one still processing is
 * polled again, and the outcome goes to a CommandListener. Failed command states surface as
 * RccCommandError.
 */
package com.ralvadex.dm.lib.features.rcc;

import com.melvitec.sdk.model.DeviceCommandInfo;
import com.melvitec.sdk.model.DeviceCommandState;
import com.melvitec.sdk.model.DeviceCommandType;
import com.melvitec.sdk.model.DeviceInfoV1;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.extensions.DealerCommandStates;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.rcc.vehicle.CommandRecord;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.Duration;
import org.threeten.bp.ZonedDateTime;

public class RccServiceImpl implements RccService {
    private final VehicleInteractor deviceLink;
    private final UserVehicleStore vehicleProvider;
    private final CommandRepository commandRepository;

    public RccServiceImpl(
            VehicleInteractor deviceLink,
            UserVehicleStore vehicleProvider,
            CommandRepository commandRepository
    ) {

        this.deviceLink = deviceLink;
        this.vehicleProvider = vehicleProvider;
        this.commandRepository = commandRepository;
    }

    /**
     * Subscribes at once and returns the Disposable; the work runs on background schedulers, so
     * listener callbacks do not arrive on the caller's thread. If nothing is stored, or the record
     * has an id and is no longer processing, the Maybe completes empty and the listener gets no
     * call. Otherwise onCommandReceived fires first, then onSuccess or onError.
     */
    @Override
    public io.reactivex.disposables.Disposable getAndRunLastCommand(DeviceCommandType type, CommandListener listener) {
        timber.log.Timber.d("[" + Thread.currentThread().getName() + "] getAndRunLastCommand; type=" + type);

        return commandRepository
                .observeLastCommand(type)
                .doOnSuccess(optional -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] restore last command; type=" + type + " data=" + optional))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .filter(value -> value.commandId == null || DealerCommandStates.isProcessing(value.state))
                .doOnSuccess(value -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] prepare to retrieve command; type=" + type + " result=" + value))
                .flatMap(value -> resumeCommand(listener, type, value).toMaybe())
                .doOnEvent((result, error) -> {
                    // doOnEvent passes a null result when the upstream failed, so null selects the
                    // error log.
                    if (result != null) {
                        timber.log.Timber.d("[" + Thread.currentThread().getName() + "] command succsessfully checked; type=" + type + " data=" + result);
                    } else {
                        timber.log.Timber.d("[" + Thread.currentThread().getName() + "] command failed; type=" + type + " error=" + error);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(listener::onSuccess, listener::onError);
    }

    /**
     * Reports the restored record to the listener before any waiting starts, then chooses between
     * a synthetic success for an id-less record with a timestamp and server polling for anything
     * else.
     */
    private Single<CommandRecord> resumeCommand(CommandListener listener, DeviceCommandType type, CommandRecord value) {
        listener.onCommandReceived(value);

        Single<CommandRecord> reporter;

        Duration commandTime = null;

        // An id-less record is the placeholder startRoutine stores before sending, stamped with
        // its save time. The wait counts from that stamp: stored 20 seconds ago gives 60 - 20 = 40
        // seconds, and stored 90 seconds ago gives max(60 - 90, 0) = 0, so the success is emitted
        // at once. A record with neither id nor timestamp takes the else branch and polls with a
        // null id.
        if (value.commandId == null && value.timestamp != null) {
            commandTime = Duration.between(value.timestamp, ZonedDateTime.now());

            // a command without id is reported as successful 60 seconds after it was stored
            long delay = Math.max(60L - commandTime.getSeconds(), 0);

            timber.log.Timber.d("[" + Thread.currentThread().getName() + "] command without id; type=" + type + " will continue after delay=" + delay);

            // The success record keeps the stored timestamp, routineId and commandType and has no
            // command id.
            reporter = Single.just(new CommandRecord(null, value.routineId, value.commandType, DeviceCommandState.DEVICE_SUCCESS, value.timestamp))
                    .delay(delay, TimeUnit.SECONDS);
        } else {
            timber.log.Timber.d("[" + Thread.currentThread().getName() + "] command with id; type=" + type + " command=" + value);

            reporter = pollRestoredCommand(value);
        }

        return reporter;
    }

    /**
     * Polls until the command leaves the processing state, then rebuilds a CommandRecord from the
     * final id and state, keeping routineId and commandType from the restored record and stamping
     * it with the current time. A failed state arrives as an RccCommandError instead.
     */
    public Single<CommandRecord> pollRestoredCommand(CommandRecord record) {
        return pollCommandStatus(record.commandType, record.commandId)
                .map(command ->
                        new CommandRecord(
                                command.getCommandId(),
                                record.routineId,
                                record.commandType,
                                command.getCommandState(),
                                ZonedDateTime.now()
                        )
                );
    }

    @Override
    public Observable<DeviceInfoV1> observeDeviceInfo() {
        return fetchDeviceState();
    }

    @Override
    public Single<DeviceCommandInfo> startRoutine(DeviceCommandType commandType) {
        // The routine tag only labels log lines; a fresh UUID keeps each call's lines apart.
        final String requestId = "[routineId=" + UUID.randomUUID().toString() + "; commandType=" + commandType + "]";

        timber.log.Timber.d("[" + Thread.currentThread().getName() + "] Start routine=" + requestId);

        // The all-null info is stored first, which writeCommand turns into a record with no id but
        // a current timestamp, so a routine interrupted before the send answers is later resumed
        // by getAndRunLastCommand as a delayed success. The send starts only after that save
        // completes. Errors from the save or the send are wrapped in RccCommandError; the response
        // is then stored, checked by failOnErrorState and its id polled, and errors from those
        // later steps are not wrapped again here.
        return commandRepository
                .saveCommand(commandType, new DeviceCommandInfo(null, null, null, null, null))
                .doOnSubscribe(disposable -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] save command only started on scheduler; routine=" + requestId))
                .doOnDispose(() -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] initial command save; routine disposed; routine=" + requestId))
                .doOnComplete(() -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] start execute command; save only type=" + commandType))
                .doOnError(error -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] save initial command routine produces error; routine=" + requestId + " error=" + error))

                .andThen(deviceLink
                        .getDeviceCommandInfo(commandType)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnSubscribe(d -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] send task performed on subscribe; routine=" + requestId))
                        .doOnDispose(() -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] send command task disposed; routine=" + requestId))
                )

                .onErrorResumeNext(error -> Single.error(new RccCommandError(commandType, error)))
                .flatMap(data -> persistAroundSend(commandType, requestId, data))
                .flatMap(data -> resolveSentCommand(commandType, data))
                .doOnSuccess(result -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] start check command state; type=" + commandType + " for data=" + result))
                .doOnDispose(() -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] routine disposed at the end, before switch to checking; routine=" + requestId))
                .flatMap(data -> pollAfterSave(commandType, data));
    }

    /**
     * Requests the device state; after an error the request is retried with a delay of 5 seconds.
     */
    private Observable<DeviceInfoV1> fetchDeviceState() {
        // Each round requests the device state with a null argument. retryWhen resubscribes 5
        // seconds after an error, and repeatWhen, whose handler receives completion signals,
        // resubscribes 5 seconds after each success, so the stream keeps emitting a fresh state
        // roughly every 5 seconds plus request time while errors are only logged.
        return deviceLink
                .getDeviceInfo(null)
                .doOnSuccess(deviceInfo -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] device state retrieved; info=" + deviceInfo))
                .doOnError(error -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] Error happened when check device state; will be retry; error=" + error))
                .retryWhen(errors -> errors.delay(5, TimeUnit.SECONDS))
                .repeatWhen(errors -> errors.delay(5, TimeUnit.SECONDS))
                .toObservable();
    }

    /**
     * Requests the command state every 5 seconds, saving each result, until the command is no longer processing.
     */
    private Single<DeviceCommandInfo> pollCommandStatus(final DeviceCommandType commandType, String commandId) {
        // One round fetches the info, stores it, wraps fetch or save errors in RccCommandError and
        // turns a failed state into an error; storing comes first, so a failed state is saved
        // before the chain errors. repeatWhen starts a new round 5 seconds after each successful
        // one, while an error ends polling. Example: processing, processing, DEVICE_SUCCESS gives
        // three requests and emits the third info.
        return deviceLink.getCommandInfo(commandId)
                .doOnSuccess(info -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] request last command; type=" + commandType + " data=" + info))

                .flatMap(info -> persistCommand(commandType, info))

                .onErrorResumeNext(error -> Single.error(new RccCommandError(commandType, error)))
                .flatMap(finalResponse -> resolveCommandResult(commandType, finalResponse))
                .doOnEvent((result, error) -> {
                    if (result != null) {
                        timber.log.Timber.d("[" + Thread.currentThread().getName() + "] command status updated; type=" + commandType + " with data=" + result);
                    } else {
                        timber.log.Timber.d("[" + Thread.currentThread().getName() + "] status check failed; type=" + commandType + " error=" + error);
                    }
                })
                .repeatWhen(errors -> errors.delay(5, TimeUnit.SECONDS))
                .doOnError(timber.log.Timber::e)
                .toObservable()
                .filter(this::isNotProcessing)
                .doOnNext(info -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] command is done; type=" + commandType + " data=" + info))
                .firstOrError();
    }

    /**
     * Saves the command and emits it afterwards.
     */
    private Single<DeviceCommandInfo> persistCommand(DeviceCommandType commandType, DeviceCommandInfo info) {
        // Emits the same info only after the save completes; a save error propagates instead.
        return commandRepository
                .saveCommand(commandType, info)
                .andThen(Single.just(info))
                .doOnSuccess(val -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] command is saved; type=" + commandType + " data=" + info));
    }

    private boolean isNotProcessing(DeviceCommandInfo info) {
        return !DealerCommandStates.isProcessing(info.getCommandState());
    }

    /**
     * Checks if result from server says that the command failed - fails the chain in that case instead of completing
     * it successfully.
     */
    private Single<DeviceCommandInfo> resolveCommandResult(DeviceCommandType commandType, DeviceCommandInfo finalResponse) {
        return failOnErrorState(commandType, finalResponse);
    }

    /**
     * Polls by the id the send response carried; that response already passed failOnErrorState.
     */
    private Single<DeviceCommandInfo> pollAfterSave(DeviceCommandType commandType, DeviceCommandInfo commandInfo) {
        return pollCommandStatus(commandType, commandInfo.getCommandId());
    }

    private Single<DeviceCommandInfo> resolveSentCommand(DeviceCommandType commandType, DeviceCommandInfo data) {
        return failOnErrorState(commandType, data);
    }

    /**
     * Emits an {@link RccCommandError} for failed command states, otherwise emits the data itself.
     */
    private Single<DeviceCommandInfo> failOnErrorState(DeviceCommandType commandType, DeviceCommandInfo data) {
        // Only SERVER_FAIL, DEVICE_FAIL and REJECTED_BY_SERVER become errors carrying the info's
        // fail reason, support code and completion time; every other state, processing ones
        // included, passes through unchanged. A null state makes the switch throw
        // NullPointerException, which surfaces as an error of the calling flatMap chain.
        DeviceCommandState state = data.getCommandState();

        Single<DeviceCommandInfo> reporter;

        switch (state) {
            case SERVER_FAIL:
            case DEVICE_FAIL:
            case REJECTED_BY_SERVER:
                reporter = Single.error(new RccCommandError(commandType, data));
                break;
            default:
                reporter = Single.just(data);
                break;
        }

        return reporter;
    }

    /**
     * Saves the command returned after sending and emits it afterwards.
     */
    private Single<DeviceCommandInfo> persistAroundSend(DeviceCommandType type, String routine, DeviceCommandInfo data) {
        // The routine tag only labels logs; the response is emitted after it is stored, so the
        // record with the new command id replaces the placeholder before polling starts.
        return commandRepository
                .saveCommand(type, data)
                .doOnComplete(() -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] save command after send completed; routine=" + routine + " info=" + data))
                .doOnDispose(() -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] save command after send disposed; routine=" + routine + " info=" + data))
                .doOnSubscribe(disposable -> timber.log.Timber.d("[" + Thread.currentThread().getName() + "] save command after send scheduled; routine=" + routine + " info=" + data))
                .andThen(Single.just(data));
    }

    @Override
    public Single<UserVehicle> observeUserVehicle() {
        return vehicleProvider.fetchSelection().map(Optional::get);
    }
}
