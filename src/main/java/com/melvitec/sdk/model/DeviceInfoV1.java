/*
 * Gathers in one object what a response reports about a device: vehicle, state, location, sensors,
 * statistics, history feed, health and capabilities. Each is a nested model that Gson parses from
 * its own JSON key. The class only hands these back through getters, and toString joins them using
 * each nested object's own toString.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceInfoV1 implements Serializable {

    public DeviceCapabilitiesV1 getCapabilities() {
        return capabilities;
    }

    /**
     * Any of these nested objects is null when its key is missing, so check before chaining calls;
     * for example, getCapabilities().getTrunkAvailable() throws NullPointerException when
     * capabilities is absent.
     */
    @SerializedName("capabilities")
    private DeviceCapabilitiesV1 capabilities;

    /**
     * History data
     */

    public BaseDeviceHistory getFeed() {
        return feed;
    }

    @SerializedName("feed")
    private BaseDeviceHistory feed;

    public VehicleHealthState getHealth() {
        return health;
    }

    @SerializedName("health")
    private VehicleHealthState health;

    public DirectionLocation getLocation() {
        return location;
    }

    @SerializedName("location")
    private DirectionLocation location;

    public DeviceSensors getSensors() {
        return sensors;
    }

    @SerializedName("sensors")
    private DeviceSensors sensors;

    public DeviceState getState() {
        return state;
    }

    @SerializedName("state")
    private DeviceState state;

    public DeviceStatistics getStatistics() {
        return statistics;
    }

    @SerializedName("statistics")
    private DeviceStatistics statistics;

    public VehicleInfo getVehicle() {
        return vehicle;
    }

    @SerializedName("vehicle")
    private VehicleInfo vehicle;

    @Override
    public String toString() {
        return "DeviceInfoV1 {" +
            "vehicle='" + getVehicle() + '\'' +
            ", state='" + getState() + '\'' +
            ", location='" + getLocation() + '\'' +
            ", sensors='" + getSensors() + '\'' +
            ", statistics='" + getStatistics() + '\'' +
            ", feed='" + getFeed() + '\'' +
            ", health='" + getHealth() + '\'' +
            ", capabilities='" + getCapabilities() + '\'' +
            '}';
    }
}
