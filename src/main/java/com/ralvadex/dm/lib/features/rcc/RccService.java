package com.ralvadex.dm.lib.features.rcc;

import com.melvitec.sdk.model.DeviceCommandInfo;
import com.melvitec.sdk.model.DeviceCommandType;
import com.melvitec.sdk.model.DeviceInfoV1;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.rcc.vehicle.CommandRecord;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Remote vehicle commands: sending, restoring the last one and tracking its state.
 */
public interface RccService {
    /**
     * Retrieves the current device state.
     */
    Observable<DeviceInfoV1> observeDeviceInfo();

    /**
     * Restores the last stored command of the specified type and, if it has no id or is still processing,
     * keeps checking its state. Events are reported to the listener.
     * Dispose the returned subscription to stop listening.
     */
    Disposable getAndRunLastCommand(DeviceCommandType type, CommandListener listener);

    /**
     * Sends a command of the specified type, stores it and checks its state until it is no longer processing.
     */
    Single<DeviceCommandInfo> startRoutine(DeviceCommandType commandType);

    /**
     * Observe saved user vehicle.
     */
    Single<UserVehicle> observeUserVehicle();

    /**
     * onCommandReceived comes first with the restored record; then exactly one of onSuccess or
     * onError ends the run.
     */
    interface CommandListener {
        void onCommandReceived(CommandRecord record);

        void onSuccess(CommandRecord commandRecord);

        void onError(Throwable error);
    }
}
