package com.ralvadex.dm.lib.features.rcc;

import com.melvitec.sdk.model.DeviceCommandInfo;
import com.melvitec.sdk.model.DeviceCommandState;
import com.melvitec.sdk.model.DeviceCommandType;
import com.melvitec.sdk.model.DeviceInfoV1;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.extensions.DeviceCommandStates;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.rcc.vehicle.CommandRecord;

import g.a.o;
import g.a.v;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.c_2;
import org.threeten.bp.s;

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

    @Override
    public g.a.b0.c_2 getAndRunLastCommand(DeviceCommandType type, CommandListener listener) {
        m.a.a.a("[" + Thread.currentThread().getName() + "] getAndRunLastCommand; type=" + type);

        // Only a present record that has no id yet or is still processing is resumed; otherwise
        // the chain completes empty and neither listener callback runs.
        return commandRepository
                .observeLastCommand(type)
                .o(optional -> m.a.a.a("[" + Thread.currentThread().getName() + "] restore last command; type=" + type + " data=" + optional))
                .r(Optional::isPresent)
                .f(Optional::get)
                .c(value -> value.commandId == null || DeviceCommandStates.isProcessing(value.state))
                .b(value -> m.a.a.a("[" + Thread.currentThread().getName() + "] prepare to retrieve command; type=" + type + " result=" + value))
                .e(value -> resumeCommand(listener, type, value))
                .m((result, error) -> {
                    if (result != null) {
                        m.a.a.a("[" + Thread.currentThread().getName() + "] command succsessfully checked; type=" + type + " data=" + result);
                    } else {
                        m.a.a.a("[" + Thread.currentThread().getName() + "] command failed; type=" + type + " error=" + error);
                    }
                })
                .N(g.a.i0.a.b())
                .L(listener::onSuccess, listener::onError);
    }

    private v<CommandRecord> resumeCommand(CommandListener listener, DeviceCommandType type, CommandRecord value) {
        // Called before any waiting, so the UI can show the restored state at once.
        listener.onCommandReceived(value);

        v<CommandRecord> reporter;

        c_2 commandTime = null;

        // No id means the send never returned one; the stored placeholder is reported as
        // DEVICE_SUCCESS once 60 seconds have passed since it was stored.
        if (value.commandId == null && value.timestamp != null) {
            commandTime = c_2.b(value.timestamp, s.X());

            // a command without id is reported as successful 60 seconds after it was stored
            long delay = Math.max(60L - commandTime.e(), 0);

            m.a.a.a("[" + Thread.currentThread().getName() + "] command without id; type=" + type + " will continue after delay=" + delay);

            reporter = v.x(new CommandRecord(null, value.routineId, value.commandType, DeviceCommandState.DEVICE_SUCCESS, value.timestamp))
                    .g(delay, TimeUnit.SECONDS);
        } else {
            m.a.a.a("[" + Thread.currentThread().getName() + "] command with id; type=" + type + " command=" + value);

            // A record without id but with a null timestamp also lands here and is polled with a
            // null id.
            reporter = pollRestoredCommand(value);
        }

        return reporter;
    }

    /**
     * Polls until the command leaves processing and keeps the record's routine id and type while
     * taking the fresh id and state.
     */
    public v<CommandRecord> pollRestoredCommand(CommandRecord record) {
        return pollCommandStatus(record.commandType, record.commandId)
                .y(command ->
                        new CommandRecord(
                                command.getCommandId(),
                                record.routineId,
                                record.commandType,
                                command.getCommandState(),
                                s.X()
                        )
                );
    }

    @Override
    public o<DeviceInfoV1> observeDeviceInfo() {
        return fetchDeviceState();
    }

    @Override
    public v<DeviceCommandInfo> startRoutine(DeviceCommandType commandType) {
        final String requestId = "[routineId=" + UUID.randomUUID().toString() + "; commandType=" + commandType + "]";

        m.a.a.a("[" + Thread.currentThread().getName() + "] Start routine=" + requestId);

        // A placeholder with null id is stored first, so a restart during the send can still
        // restore the command through the no-id path.
        return commandRepository
                .saveCommand(commandType, new DeviceCommandInfo(null, null, null, null, null))
                .t(disposable -> m.a.a.a("[" + Thread.currentThread().getName() + "] save command only started on scheduler; routine=" + requestId))
                .q(() -> m.a.a.a("[" + Thread.currentThread().getName() + "] initial command save; routine disposed; routine=" + requestId))
                .p(() -> m.a.a.a("[" + Thread.currentThread().getName() + "] start execute command; save only type=" + commandType))
                .r(error -> m.a.a.a("[" + Thread.currentThread().getName() + "] save initial command routine produces error; routine=" + requestId + " error=" + error))

                .e(deviceLink
                        .getDeviceCommandInfo(commandType)
                        .N(g.a.i0.a.b())
                        .n(d -> m.a.a.a("[" + Thread.currentThread().getName() + "] send task performed on subscribe; routine=" + requestId))
                        .k(() -> m.a.a.a("[" + Thread.currentThread().getName() + "] send command task disposed; routine=" + requestId))
                )

                .D(error -> v.p(new RccCommandError(commandType, error)))
                .s(data -> persistAroundSend(commandType, requestId, data))
                .s(data -> resolveSentCommand(commandType, data))
                .o(result -> m.a.a.a("[" + Thread.currentThread().getName() + "] start check command state; type=" + commandType + " for data=" + result))
                .k(() -> m.a.a.a("[" + Thread.currentThread().getName() + "] routine disposed at the end, before switch to checking; routine=" + requestId))
                .s(data -> pollAfterSave(commandType, data));
    }

    /**
     * Requests the device state; after an error the request is retried with a delay of 5 seconds.
     */
    private o<DeviceInfoV1> fetchDeviceState() {
        // Errors are retried forever every 5 seconds, so the stream never ends with an error.
        return deviceLink
                .getDeviceInfo(null)
                .o(deviceInfo -> m.a.a.a("[" + Thread.currentThread().getName() + "] device state retrieved; info=" + deviceInfo))
                .l(error -> m.a.a.a("[" + Thread.currentThread().getName() + "] Error happened when check device state; will be retry; error=" + error))
                .H()
                .G(errors -> errors.m(5, TimeUnit.SECONDS))
                .Q();
    }

    /**
     * Requests the command state every 5 seconds, saving each result, until the command is no longer processing.
     */
    private v<DeviceCommandInfo> pollCommandStatus(final DeviceCommandType commandType, String commandId) {
        // Each response is saved before its state is judged, so the stored record tracks the
        // latest state even when it is a failure.
        return deviceLink.getCommandInfo(commandId)
                .o(info -> m.a.a.a("[" + Thread.currentThread().getName() + "] request last command; type=" + commandType + " data=" + info))

                .s(info -> persistCommand(commandType, info))

                .D(error -> v.p(new RccCommandError(commandType, error)))
                .s(finalResponse -> resolveCommandResult(commandType, finalResponse))
                .m((result, error) -> {
                    if (result != null) {
                        m.a.a.a("[" + Thread.currentThread().getName() + "] command status updated; type=" + commandType + " with data=" + result);
                    } else {
                        m.a.a.a("[" + Thread.currentThread().getName() + "] status check failed; type=" + commandType + " error=" + error);
                    }
                })
                .G(errors -> errors.m(5, TimeUnit.SECONDS))
                .q(m.a.a::e)
                .Q()
                .S(this::isNotProcessing)
                .K(info -> m.a.a.a("[" + Thread.currentThread().getName() + "] command is done; type=" + commandType + " data=" + info))
                .U();
    }

    /**
     * Saves the command and emits it afterwards.
     */
    private v<DeviceCommandInfo> persistCommand(DeviceCommandType commandType, DeviceCommandInfo info) {
        // The info is emitted only after the save completes; a save error fails this step.
        return commandRepository
                .saveCommand(commandType, info)
                .e(v.x(info))
                .o(val -> m.a.a.a("[" + Thread.currentThread().getName() + "] command is saved; type=" + commandType + " data=" + info));
    }

    private boolean isNotProcessing(DeviceCommandInfo info) {
        return !DeviceCommandStates.isProcessing(info.getCommandState());
    }

    /**
     * Checks if result from server says that the command failed - fails the chain in that case instead of completing
     * it successfully.
     */
    private v<DeviceCommandInfo> resolveCommandResult(DeviceCommandType commandType, DeviceCommandInfo finalResponse) {
        return failOnErrorState(commandType, finalResponse);
    }

    private v<DeviceCommandInfo> pollAfterSave(DeviceCommandType commandType, DeviceCommandInfo commandInfo) {
        return pollCommandStatus(commandType, commandInfo.getCommandId());
    }

    private v<DeviceCommandInfo> resolveSentCommand(DeviceCommandType commandType, DeviceCommandInfo data) {
        return failOnErrorState(commandType, data);
    }

    /**
     * Emits an {@link RccCommandError} for failed command states, otherwise emits the data itself.
     */
    private v<DeviceCommandInfo> failOnErrorState(DeviceCommandType commandType, DeviceCommandInfo data) {
        DeviceCommandState state = data.getCommandState();

        v<DeviceCommandInfo> reporter;

        // A null state throws NullPointerException from the switch.
        switch (state) {
            case SERVER_FAIL:
            case DEVICE_FAIL:
            case REJECTED_BY_SERVER:
                reporter = v.p(new RccCommandError(commandType, data));
                break;
            default:
                reporter = v.x(data);
                break;
        }

        return reporter;
    }

    /**
     * Saves the command returned after sending and emits it afterwards.
     */
    private v<DeviceCommandInfo> persistAroundSend(DeviceCommandType type, String routine, DeviceCommandInfo data) {
        return commandRepository
                .saveCommand(type, data)
                .p(() -> m.a.a.a("[" + Thread.currentThread().getName() + "] save command after send completed; routine=" + routine + " info=" + data))
                .q(() -> m.a.a.a("[" + Thread.currentThread().getName() + "] save command after send disposed; routine=" + routine + " info=" + data))
                .t(disposable -> m.a.a.a("[" + Thread.currentThread().getName() + "] save command after send scheduled; routine=" + routine + " info=" + data))
                .e(v.x(data));
    }

    @Override
    public v<UserVehicle> observeUserVehicle() {
        // Fails if the store holds no vehicle, since an empty Optional is unwrapped.
        return vehicleProvider.loadUserVehicle().y(Optional::get);
    }
}
