/*
 * The three consent lists read from JSON: user consents as ExplicitConsent objects, plus device
 * consents and communication channel consents, each under its own key.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExplicitConsentResponse implements Serializable {

    /**
     * Each list is null, not empty, when its key is missing, and the getters return the lists
     * themselves rather than copies.
     */
    @SerializedName("userConsents")
    private List<ExplicitConsent> userConsents;

    @SerializedName("deviceConsents")
    private List<DeviceConsent> deviceConsents;

    /**
     * The three keys match those in ExplicitConsentRequest, so a response and a request share one
     * layout.
     */
    @SerializedName("communicationChannels")
    private List<CommunicationChannelConsent> communicationChannels;

    public List<CommunicationChannelConsent> getCommunicationChannels() {
        return communicationChannels;
    }

    public List<DeviceConsent> getDeviceConsents() {
        return deviceConsents;
    }

    public List<ExplicitConsent> getUserConsents() {
        return userConsents;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ExplicitConsentResponse {");
        builder.append("userConsents='").append(getUserConsents()).append("'");
        builder.append(", deviceConsents='").append(getDeviceConsents()).append("'");
        builder.append(", communicationChannels='").append(getCommunicationChannels()).append("'");
        builder.append("}");
        return builder.toString();
    }
}
