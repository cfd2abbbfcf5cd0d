/*
 * Reports a device's configuration state as a single enum read from the configurationState key.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceConfigurationInfo implements Serializable {
    /**
     * Device current configuration state
     */

    public DeviceConfigurationState getConfigurationState() {
        return configurationState;
    }

    /**
     * No constructor or setter writes this field, so it gets its value from deserialization, and
     * an absent or unrecognized value leaves it null.
     */
    @SerializedName("configurationState")
    private DeviceConfigurationState configurationState;

    @Override
    public String toString() {
        return "DeviceConfigurationInfo {" +
            "configurationState='" + getConfigurationState() + '\'' +
            '}';
    }
}
