package com.ralvadex.dm.lib.features.rcc;

import com.melvitec.sdk.model.DeviceCommandInfo;
import com.melvitec.sdk.model.DeviceCommandType;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.features.rcc.vehicle.CommandRecord;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Resolves the id of the connected vehicle and passes it together with the command type to CommandStorage.
 */
public class CommandRepository {

    private final CommandStorage commandStorage;
    private final VehicleInteractor deviceLink;

    public CommandRepository(CommandStorage commandStorage, VehicleInteractor deviceLink) {
        this.commandStorage = commandStorage;
        this.deviceLink = deviceLink;
    }

    /**
     * Loads the last command of the specified type stored for the connected vehicle.
     */
    public Single<Optional<CommandRecord>> observeLastCommand(DeviceCommandType type) {
        // Each subscription resolves the vehicle id again, so the record read belongs to whichever
        // vehicle is connected then.
        return deviceLink.getConnectedVehicleId().flatMap(id -> loadLastCommand(type, id));
    }

    private Single<Optional<CommandRecord>> loadLastCommand(DeviceCommandType type, String vehicleId) {
        return commandStorage.observeCommand(vehicleId, type);
    }

    /**
     * Saves the specified command for the connected vehicle.
     */
    public Completable saveCommand(DeviceCommandType type, DeviceCommandInfo info) {
        // Completes only after the write for the currently connected vehicle finishes; an error
        // resolving the id fails the save.
        return deviceLink.getConnectedVehicleId().flatMapCompletable(id -> storeCommand(type, info, id));
    }

    private Completable storeCommand(DeviceCommandType type, DeviceCommandInfo info, String vehicleId) {
        return commandStorage.saveCommand(vehicleId, type, info);
    }
}
