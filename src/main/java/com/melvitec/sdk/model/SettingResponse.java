/*
 * User settings as the server returns them. They are readable through getters only, with no
 * setters or constructors, so only deserialization fills the fields.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SettingResponse implements Serializable {
    /**
     * The channel and marketing lists have the same element types as in SettingRequest, so they
     * can go straight to its setters; the inbox and privacy parts are declared as Response types,
     * unlike the Request types those setters take.
     */
    @SerializedName("communicationChannels")
    private List<CommunicationChannelSetting> communicationChannels;

    @SerializedName("marketingPreferences")
    private List<MarketingPreferenceSettings> marketingPreferences;

    @SerializedName("notificationInbox")
    private NotificationInboxSettingsResponse notificationInbox;

    @SerializedName("privacySecurity")
    private PrivacySecuritySettingsResponse privacySecurity;

    public List<CommunicationChannelSetting> getCommunicationChannels() {
        return communicationChannels;
    }

    public List<MarketingPreferenceSettings> getMarketingPreferences() {
        return marketingPreferences;
    }

    public NotificationInboxSettingsResponse getNotificationInbox() {
        return notificationInbox;
    }

    public PrivacySecuritySettingsResponse getPrivacySecurity() {
        return privacySecurity;
    }

    /**
     * Uses the same key order as SettingRequest.toString, so the two log lines line up.
     */
    @Override
    public String toString() {
        return "SettingResponse {" +
                "marketingPreferences='" + getMarketingPreferences() + '\'' +
                ", notificationInbox='" + getNotificationInbox() + '\'' +
                ", privacySecurity='" + getPrivacySecurity() + '\'' +
                ", communicationChannels='" + getCommunicationChannels() + '\'' +
                '}';
    }
}
