/*
 * Pairs a hardware unit id with the firmware version it can update to, parsed from JSON by Gson.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceFirmwareUpdateHardwareInfo implements Serializable {
    /**
     * Unit id
     */

    public String getHardwareId() {
        return hardwareId;
    }

    @SerializedName("hardwareId")
    private String hardwareId;

    /**
     * New firmware version if it exists
     */

    public String getNewVersion() {
        return newVersion;
    }

    /**
     * Null when the payload has no newVersion for that unit, which toString shows as
     * newVersion='null'.
     */
    @SerializedName("newVersion")
    private String newVersion;

    @Override
    public String toString() {
        return "DeviceFirmwareUpdateHardwareInfo {" +
            "hardwareId='" + getHardwareId() + '\'' +
            ", newVersion='" + getNewVersion() + '\'' +
            '}';
    }
}
