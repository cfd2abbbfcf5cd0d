/*
 * Carries a device number and a list of consent edits to send; an instance can be filled by its
 * constructor, its setters or Gson.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeviceConsentEdit implements Serializable {
    /**
     * User consents
     */

    public List<ExplicitConsentEdit> getConsents() {
        return consents;
    }

    public void setConsents(final List<ExplicitConsentEdit> consents) {
        this.consents = consents;
    }

    @SerializedName("consents")
    private List<ExplicitConsentEdit> consents;

    /**
     * Device number
     */

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(final String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    @SerializedName("deviceNumber")
    private String deviceNumber;



    /**
     * Lets Gson create an instance before it sets the fields; both fields start null.
     */
    public DeviceConsentEdit() {
    }

    /*
     * All args constructor
     *
     */
    public DeviceConsentEdit(final String deviceNumber, final List<ExplicitConsentEdit> consents) {
        // Both values are stored as given, with no null check and no copy of the list, so the
        // caller still shares the list it passed in.
        this.deviceNumber = deviceNumber;
        this.consents = consents;
    }

    @Override
    public String toString() {
        return "DeviceConsentEdit {" +
            "deviceNumber='" + getDeviceNumber() + '\'' +
            ", consents='" + getConsents() + '\'' +
            '}';
    }
}
