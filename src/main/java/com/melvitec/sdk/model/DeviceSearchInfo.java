package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.threeten.bp.Instant;

/**
 * Class describes information to search devices
 */
public class DeviceSearchInfo implements Serializable {

    //******** MEMBERS **********

    @SerializedName(value = "activationEndDate")
    private Instant activationEndDate;

    /**
     * The JSON key in each SerializedName must match the server field exactly; renaming the Java
     * field is fine, but changing the annotation value silently leaves the field null.
     */
    @SerializedName(value = "activationStartDate")
    private Instant activationStartDate;

    @SerializedName(value = "dealerIds")
    private List<String> dealerIds;

    @SerializedName(value = "iccid")
    private String iccid;

    @SerializedName(value = "ids")
    private List<String> ids;

    /**
     * Mileage bounds are boxed Integers, so leaving one unset means null, and Gson omits null
     * fields from the request by default.
     */
    @SerializedName(value = "mileageFrom")
    private Integer mileageFrom;

    @SerializedName(value = "mileageTo")
    private Integer mileageTo;

    @SerializedName(value = "officeId")
    private String officeId;

    /**
     * Skip and take form a paging window: skip 20 with take 10 asks for the items at positions 20
     * to 29.
     */
    @SerializedName(value = "skip")
    private Integer skip;

    @SerializedName(value = "take")
    private Integer take;

    @SerializedName(value = "vin")
    private String vin;

    /**
     * A null Boolean here is different from false: it leaves the flag out of the request instead
     * of sending false.
     */
    @SerializedName(value = "includeDeletedUsers")
    private Boolean includeDeletedUsers;

    //******** METHODS **********

    /**
     * Returns information about end date of selected period
     * @return date
     */
    public Instant getActivationEndDate() {
        return activationEndDate;
    }

    /**
     * Returns information about beginning date of selected period
     * @return date
     */
    public Instant getActivationStartDate() {
        return activationStartDate;
    }

    /**
     * Returns information about dealer ids
     * @return ids
     */
    public List<String> getDealerIds() {
        return dealerIds;
    }

    /**
     * Returns information about iccid
     * @return iccid
     */
    public String getIccid() {
        return iccid;
    }

    /**
     * Returns information about ids
     * @return ids
     */
    public List<String> getIds() {
        return ids;
    }

    /**
     * Returns information about mileage from
     * @return mileage from
     */
    public Integer getMileageFrom() {
        return mileageFrom;
    }

    /**
     * Returns information about mileage to
     * @return mileage to
     */
    public Integer getMileageTo() {
        return mileageTo;
    }

    /**
     * Returns information about office id
     * @return office id
     */
    public String getOfficeId() {
        return officeId;
    }

    /**
     * Returns information about how much entities skip
     * @return skip
     */
    public Integer getSkip() {
        return skip;
    }

    /**
     * Returns information about how much entities take
     * @return take
     */
    public Integer getTake() {
        return take;
    }

    /**
     * Returns information about vin
     * @return vin
     */
    public String getVin() {
        return vin;
    }

    /**
     * Returns information about include deleted users
     * @return include deleted users
     */
    public Boolean getIncludeDeletedUsers() {
        return includeDeletedUsers;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Every value, including lists and nulls, is wrapped in single quotes, so a missing field
        // prints as 'null'.
        return "DeviceSearchInfo {" +
                "officeId='" + getOfficeId() + '\'' +
                ", ids='" + getIds() + '\'' +
                ", dealerIds='" + getDealerIds() + '\'' +
                ", iccid='" + getIccid() + '\'' +
                ", vin='" + getVin() + '\'' +
                ", activationStartDate='" + getActivationStartDate() + '\'' +
                ", activationEndDate='" + getActivationEndDate() + '\'' +
                ", mileageFrom='" + getMileageFrom() + '\'' +
                ", mileageTo='" + getMileageTo() + '\'' +
                ", take='" + getTake() + '\'' +
                ", skip='" + getSkip() + '\'' +
                ", includeDeletedUsers='" + getIncludeDeletedUsers() + '\'' +
                '}';
    }
}
