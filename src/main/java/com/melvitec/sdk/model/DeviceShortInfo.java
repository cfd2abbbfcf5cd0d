package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * Class describes information of device
 */
public class DeviceShortInfo implements Serializable {

    //******** MEMBERS **********

    @SerializedName(value = "activationDate")
    private Instant activationDate;

    @SerializedName(value = "dealerId")
    private String dealerId;

    @SerializedName(value = "deviceNumber")
    private String deviceNumber;

    @SerializedName(value = "iccid")
    private String iccid;

    /**
     * Only the id decides equality and the hash, so two objects with the same id but different vin
     * or mileage are treated as the same device.
     */
    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "masterUserId")
    private String masterUserId;

    @SerializedName(value = "mileage")
    private Integer mileage;

    @SerializedName(value = "officeId")
    private String officeId;

    @SerializedName(value = "vin")
    private String vin;

    //******** METHODS **********

    /**
     * Returns information about activation date of the device
     * @return activation date
     */
    public Instant getActivationDate() {
        return activationDate;
    }

    /**
     * Returns information about dealer id of the device
     * @return dealer id
     */
    public String getDealerId() {
        return dealerId;
    }

    /**
     * Returns information about device number
     * @return device number
     */
    public String getDeviceNumber() {
        return deviceNumber;
    }

    /**
     * Returns information about iccid
     * @return iccid
     */
    public String getIccid() {
        return iccid;
    }

    /**
     * Returns information about device master user id
     * @return master user id
     */
    public String getMasterUserId() {
        return masterUserId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o) {
        // Comparing with getClass rules out subclasses, which keeps equals symmetric.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceShortInfo deviceShortInfo = (DeviceShortInfo) o;
        // Objects.equals treats two null ids as equal, so all devices without an id collapse into
        // one in a set.
        return Objects.equals(getId(), deviceShortInfo.getId());
    }

    /**
     * Returns information about mileage
     * @return mileage
     */
    public Integer getMileage() {
        return mileage;
    }

    /**
     * Returns information about office id
     * @return office id
     */
    public String getOfficeId() {
        return officeId;
    }

    /**
     * Returns device id
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // This must keep hashing the same fields equals compares, or HashSet and HashMap lookups
        // break; a null id hashes to the same fixed value every time.
        return Objects.hash(getId());
    }

    /**
     * Returns device vin
     * @return vin
     */
    public String getVin() {
        return vin;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "DeviceShortInfo {" +
                "id='" + getId() + '\'' +
                ", iccid='" + getIccid() + '\'' +
                ", deviceNumber='" + getDeviceNumber() + '\'' +
                ", vin='" + getVin() + '\'' +
                ", activationDate='" + getActivationDate() + '\'' +
                ", dealerId='" + getDealerId() + '\'' +
                ", officeId='" + getOfficeId() + '\'' +
                ", masterUserId='" + getMasterUserId() + '\'' +
                ", mileage='" + getMileage() + '\'' +
                '}';
    }
}
