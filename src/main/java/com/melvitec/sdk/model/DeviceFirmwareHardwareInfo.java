/*
 * Describes the firmware of one hardware unit: its id, its current version, whether that version
 * is current, and the update status with a progress percent. Values come from JSON through Gson,
 * and the class offers only getters.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceFirmwareHardwareInfo implements Serializable {
    /**
     * Unit id
     */

    public String getHardwareId() {
        return hardwareId;
    }

    @SerializedName("hardwareId")
    private String hardwareId;

    /**
     * Firmware update progress in percent
     */

    public Integer getPercent() {
        return percent;
    }

    /**
     * Stored as parsed, without a range check, so nothing in the class holds it between 0 and 100.
     */
    @SerializedName("percent")
    private Integer percent;

    /**
     * Firmware update status
     */

    public DeviceFirmwareUpdateStatus getStatus() {
        return status;
    }

    @SerializedName("status")
    private DeviceFirmwareUpdateStatus status;

    /**
     * Current firmware version
     */

    public String getVersion() {
        return version;
    }

    @SerializedName("version")
    private String version;

    /**
     * True if firmware is actual
     */


    public Boolean getIsActual() {
        return isActual;
    }

    /**
     * Boxed, so a missing isActual key gives null rather than false.
     */
    @SerializedName("isActual")
    private Boolean isActual;

    @Override
    public String toString() {
        // The output order (hardwareId, version, isActual, status, percent) differs from the field
        // order, and status prints as the enum constant, for example status='UPDATING'.
        return "DeviceFirmwareHardwareInfo {" +
            "hardwareId='" + getHardwareId() + '\'' +
            ", version='" + getVersion() + '\'' +
            ", isActual='" + getIsActual() + '\'' +
            ", status='" + getStatus() + '\'' +
            ", percent='" + getPercent() + '\'' +
            '}';
    }
}
