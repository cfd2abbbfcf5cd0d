/*
 * Top-level Gson model of one remote device: its number, vehicle info, reported state, location,
 * sensor readings, driving statistics, health and SDK capabilities. Only the state has a getter
 * here.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.melvitec.sdk.model.DeviceCapabilitiesV1;
import com.melvitec.sdk.model.Report;
import com.ralvadex.dm.lib.app.model.BaseItem;
import com.google.gson.annotations.SerializedName;

public class RemoteDevice extends BaseItem {
    @SerializedName("deviceNumber")
    private String deviceNumber;
    @SerializedName("vehicle")
    private VehicleInfo vehicle;
    @SerializedName("state")
    private DeviceState2 state;
    @SerializedName("location")
    private Location2 location;
    @SerializedName("sensors")
    private Sensors sensors;
    @SerializedName("statistics")
    private DrivingStatistics statistics;
    @SerializedName("health")
    private Health health;
    @SerializedName("capabilities")
    private DeviceCapabilitiesV1 capabilities;

    public DeviceState2 getState() {
        return state;
    }

    /**
     * Inner class that holds the last health Report from the SDK, read from the lastReport key.
     */
    class Health {
        @SerializedName("lastReport")
        private Report lastReport;
    }
}
