package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Class describes information about state of device
 */
public class DeviceState implements Serializable {

    //******** MEMBERS **********

    @SerializedName(value = "activationDate")
    private Instant activationDate;

    @SerializedName(value = "dealerId")
    private String dealerId;

    @SerializedName(value = "lastSync")
    private Instant lastSync;

    @SerializedName(value = "movingState")
    private MovingState movingState;

    /**
     * The JSON key keeps the spelling rccAvaliable; correcting it in the annotation would stop the
     * value from being read.
     */
    @SerializedName(value = "rccAvaliable")
    private Boolean rccAvaliable;

    @SerializedName(value = "sensorsState")
    private SensorsState sensorsState;

    /**
     * Here service mode is a single Boolean, while DeviceSettings holds a full ServiceModeSettings
     * object under the same key name.
     */
    @SerializedName(value = "serviceMode")
    private Boolean serviceMode;

    @SerializedName(value = "status")
    private DeviceStatus status;

    @SerializedName(value = "summary")
    private DeviceStateSummary summary;

    @SerializedName(value = "userAssignedDate")
    private Instant userAssignedDate;

    //******** METHODS **********

    /**
     * Returns information about device activation date
     * @return activation date
     */
    public Instant getActivationDate() {
        // All dates are d_2 values; none of them is checked against another, so activation may be
        // after the user assigned date.
        return activationDate;
    }

    /**
     * Returns information about device dealer id
     * @return dealer Id
     */
    public String getDealerId() {
        return dealerId;
    }

    /**
     * Returns information about device last synchronization
     * @return last sync
     */
    public Instant getLastSync() {
        return lastSync;
    }

    /**
     * Returns information about device moving state
     * @return moving state
     */
    public MovingState getMovingState() {
        return movingState;
    }

    /**
     * Returns information about device sensors state
     * @return sensors state
     */
    public SensorsState getSensorsState() {
        return sensorsState;
    }

    /**
     * Returns information about device status
     * @return status
     */
    public DeviceStatus getStatus() {
        return status;
    }

    /**
     * Returns information about device summary
     * @return summary
     */
    public DeviceStateSummary getSummary() {
        return summary;
    }

    /**
     * Returns information about device user assigned date
     * @return user assigned date
     */
    public Instant getUserAssignedDate() {
        return userAssignedDate;
    }

    /**
     * Returns information about whether rcc is available on the device
     * @return rcc availability
     */
    public Boolean getRccAvaliable() {
        return rccAvaliable;
    }

    /**
     * Returns information about device service mode
     * @return service mode
     */
    public Boolean getServiceMode() {
        return serviceMode;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Status prints through the enum constant name, such as ONLINE, not the JSON value.
        return "DeviceState {" +
                "status='" + getStatus() + '\'' +
                ", serviceMode='" + getServiceMode() + '\'' +
                ", lastSync='" + getLastSync() + '\'' +
                ", summary='" + getSummary() + '\'' +
                ", activationDate='" + getActivationDate() + '\'' +
                ", userAssignedDate='" + getUserAssignedDate() + '\'' +
                ", rccAvaliable='" + getRccAvaliable() + '\'' +
                ", dealerId='" + getDealerId() + '\'' +
                ", movingState='" + getMovingState() + '\'' +
                ", sensorsState='" + getSensorsState() + '\'' +
                '}';
    }
}
