/*
 * Pairs a device number with its list of explicit consents, mapped to JSON by Gson and open to
 * change through setters.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeviceConsent implements Serializable {
    /**
     * User consents
     */

    public List<ExplicitConsent> getConsents() {
        return consents;
    }

    /**
     * Keeps the caller's list reference as passed, so later changes to that list show up in this
     * object.
     */
    public void setConsents(final List<ExplicitConsent> consents) {
        this.consents = consents;
    }

    @SerializedName("consents")
    private List<ExplicitConsent> consents;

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


    @Override
    public String toString() {
        // The list prints through its own toString inside quotes, so each element's toString
        // decides what appears, and a null list prints as consents='null'.
        return "DeviceConsent {" +
            "deviceNumber='" + getDeviceNumber() + '\'' +
            ", consents='" + getConsents() + '\'' +
            '}';
    }
}
