/*
 * Groups three lists of consent edits, one each for user consents, device consents and
 * communication channels, under the JSON keys those lists use. It mirrors the layout of
 * ExplicitConsentResponse, which holds the reported consents under the same three keys.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExplicitConsentRequest implements Serializable {

    @SerializedName("userConsents")
    private List<ExplicitConsentEdit> userConsents;

    @SerializedName("deviceConsents")
    private List<DeviceConsentEdit> deviceConsents;

    @SerializedName("communicationChannels")
    private List<CommunicationChannelConsentEdit> communicationChannels;

    public ExplicitConsentRequest() {
    }

    public List<CommunicationChannelConsentEdit> getCommunicationChannels() {
        return communicationChannels;
    }

    public List<DeviceConsentEdit> getDeviceConsents() {
        return deviceConsents;
    }

    public List<ExplicitConsentEdit> getUserConsents() {
        return userConsents;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ExplicitConsentRequest {");
        builder.append("userConsents='").append(getUserConsents()).append("'");
        builder.append(", deviceConsents='").append(getDeviceConsents()).append("'");
        builder.append(", communicationChannels='").append(getCommunicationChannels()).append("'");
        builder.append("}");
        return builder.toString();
    }

    /**
     * Stores the three lists by reference, with no copying and no null checks. Later changes to
     * the caller's lists show up in this request, and a null list stays null.
     */
    public ExplicitConsentRequest(List<ExplicitConsentEdit> userConsents, List<DeviceConsentEdit> deviceConsents, List<CommunicationChannelConsentEdit> communicationChannels) {
        this.userConsents = userConsents;
        this.deviceConsents = deviceConsents;
        this.communicationChannels = communicationChannels;
    }
}
