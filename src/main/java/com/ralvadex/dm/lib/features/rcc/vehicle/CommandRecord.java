package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.melvitec.sdk.model.DeviceCommandState;
import com.melvitec.sdk.model.DeviceCommandType;

import org.threeten.bp.ZonedDateTime;

/**
 * The last remote command sent for a vehicle, kept (as JSON) so that a command still running
 * when the app stopped can be followed up. commandId is null until the server has given one;
 * routineId is the vehicle's id.
 */
public class CommandRecord {

    public final String commandId;
    public final String routineId;
    public final DeviceCommandType commandType;
    public final DeviceCommandState state;
    public final ZonedDateTime timestamp;

    public CommandRecord(String commandId, String routineId, DeviceCommandType commandType,
                         DeviceCommandState state, ZonedDateTime timestamp) {
        this.commandId = commandId;
        this.routineId = routineId;
        this.commandType = commandType;
        this.state = state;
        this.timestamp = timestamp;
    }
}
