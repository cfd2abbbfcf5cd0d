/*
 * Gson model of a device's reported state: connection status, sync, activation and user-assignment
 * times, a summary message, service and remote-control flags, and the moving and sensor tracking
 * states. Only the moving and sensor states have getters, and RemoteDevice exposes an instance
 * through getState.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.LocalDateTime;

public class DeviceState2 extends BaseItem {
    @SerializedName("status")
    private ConnectionStatus status;
    @SerializedName("lastSync")
    private LocalDateTime lastSync;
    @SerializedName("summary")
    private StatusMessage summary;
    @SerializedName("activationDate")
    private LocalDateTime activationDate;
    @SerializedName("userAssignedDate")
    private LocalDateTime userAssignedDate;
    /**
     * The primitive flags here fall back to false when their key is absent from the JSON.
     */
    @SerializedName("serviceMode")
    private boolean serviceMode;
    @SerializedName("rccAvaliable")
    private boolean rccAvailable;
    @SerializedName("movingState")
    private MovingStatus movingState;
    @SerializedName("sensorsState")
    private SensorsStatus sensorsState;

    public MovingStatus getMovingState() {
        return movingState;
    }

    public SensorsStatus getSensorsState() {
        return sensorsState;
    }

    /**
     * Each constant's SerializedName gives the exact JSON string it matches, such as "Online" or
     * "InRoute", so matching is case-sensitive, and Gson reads a string that matches no constant
     * as null.
     */
    public enum ConnectionStatus {
        @SerializedName("Offline")
        OFFLINE,
        @SerializedName("Online")
        ONLINE
    }

    public enum MovingStatus {
        @SerializedName("InRoute")
        InRoute,
        @SerializedName("Towing")
        Towing,
        @SerializedName("Parking")
        Parking,
        @SerializedName("Untracked")
        Untracked,
        @SerializedName("ConnectingWithDevice")
        ConnectingWithDevice,
        @SerializedName("WaitingForNewRoute")
        WaitingForNewRoute;
    }

    public enum SensorsStatus {
        @SerializedName("Tracked")
        Tracked,
        @SerializedName("Untracked")
        Untracked,
        @SerializedName("ConnectingWithDevice")
        ConnectingWithDevice
    }
}
