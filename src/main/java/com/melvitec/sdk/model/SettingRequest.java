/*
 * User settings sent to the server: communication channels, marketing preferences, a notification
 * inbox section and a privacy section. Each part can be set separately, and all are null until
 * set.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SettingRequest implements Serializable {
    /**
     * Setters keep the caller's list references, so later edits to those lists change what this
     * request serializes.
     */
    @SerializedName("communicationChannels")
    private List<CommunicationChannelSetting> communicationChannels;

    @SerializedName("marketingPreferences")
    private List<MarketingPreferenceSettings> marketingPreferences;

    /**
     * Uses the Request variants of the inbox and privacy types, whereas SettingResponse holds
     * Response variants; the two list fields share their element types with SettingResponse.
     */
    @SerializedName("notificationInbox")
    private NotificationInboxSettingsRequest notificationInbox;

    @SerializedName("privacySecurity")
    private PrivacySecuritySettingsRequest privacySecurity;

    public List<CommunicationChannelSetting> getCommunicationChannels() {
        return communicationChannels;
    }

    public List<MarketingPreferenceSettings> getMarketingPreferences() {
        return marketingPreferences;
    }

    public NotificationInboxSettingsRequest getNotificationInbox() {
        return notificationInbox;
    }

    public PrivacySecuritySettingsRequest getPrivacySecurity() {
        return privacySecurity;
    }

    public void setCommunicationChannels(List<CommunicationChannelSetting> communicationChannels) {
        this.communicationChannels = communicationChannels;
    }

    public void setMarketingPreferences(List<MarketingPreferenceSettings> marketingPreferences) {
        this.marketingPreferences = marketingPreferences;
    }

    public void setNotificationInbox(NotificationInboxSettingsRequest notificationInbox) {
        this.notificationInbox = notificationInbox;
    }

    public void setPrivacySecurity(PrivacySecuritySettingsRequest privacySecurity) {
        this.privacySecurity = privacySecurity;
    }

    /**
     * Prints marketingPreferences first and communicationChannels last, an order unlike the field
     * order; each value is quoted, and null shows as 'null'.
     */
    @Override
    public String toString() {
        return "SettingRequest {" +
                "marketingPreferences='" + getMarketingPreferences() + '\'' +
                ", notificationInbox='" + getNotificationInbox() + '\'' +
                ", privacySecurity='" + getPrivacySecurity() + '\'' +
                ", communicationChannels='" + getCommunicationChannels() + '\'' +
                '}';
    }
}
