/*
 * Editable view of the user's settings that UserRepositoryImpl builds from a SettingResponse and
 * turns back into a SettingRequest for updates. Marketing preferences live in one list of
 * name/value entries, and the typed getters and setters for each preference type search that list
 * through findPreference and setPreference. The retention period is kept inside a
 * NotificationInboxSetting created on first set, and privacy flags inside PrivacySecuritySettings,
 * each with its own conversion that toRequest calls.
 */
package com.melvitec.sdk.repo.user;

import com.melvitec.sdk.model.CommunicationChannelSetting;
import com.melvitec.sdk.model.MarketingPreferenceSettings;
import com.melvitec.sdk.model.MarketingPreferenceType;
import com.melvitec.sdk.model.RetentionPeriod;
import com.melvitec.sdk.model.SettingRequest;
import com.melvitec.sdk.model.SettingResponse;

import java.util.ArrayList;
import java.util.List;

public class UserSettings {
    /**
     * Entries keyed by MarketingPreferenceType; null until loaded from a response or until the
     * first preference setter runs.
     */
    private List<MarketingPreferenceSettings> marketingPreferences;
    private List<CommunicationChannelSetting> communicationChannels;
    private NotificationInboxSetting notificationInbox;
    private PrivacySecuritySettings privacySecurity;

    /**
     * Linear scan returning the value of the first entry with this name; null when the list is
     * null or has no such entry, so getters report unset separately from false. With duplicate
     * names, later entries are never read.
     */
    private Boolean findPreference(MarketingPreferenceType name) {
        if (marketingPreferences != null) {
            for (MarketingPreferenceSettings item : marketingPreferences) {
                if (item.getName() == name) {
                    return item.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Creates the list on first use, then updates the first matching entry in place or appends a
     * new one. Example: on a fresh object, setRequest(true) yields [REQUEST=true];
     * setRequest(false) then changes that entry and the list stays at size 1.
     */
    private void setPreference(MarketingPreferenceType name, boolean value) {
        if (marketingPreferences == null) {
            marketingPreferences = new ArrayList<>();
        }
        for (MarketingPreferenceSettings item : marketingPreferences) {
            if (item.getName() == name) {
                item.setValue(value);
                return;
            }
        }
        marketingPreferences.add(new MarketingPreferenceSettings(name, value));
    }

    public UserSettings() {
    }

    public List<CommunicationChannelSetting> getCommunicationChannels() {
        return communicationChannels;
    }

    public PrivacySecuritySettings getPrivacySecurity() {
        return privacySecurity;
    }

    public RetentionPeriod getRetentionPeriod() {
        // Null when no inbox setting exists yet or it holds no period.
        if (notificationInbox != null && notificationInbox.getRetentionPeriod() != null) {
            return notificationInbox.getRetentionPeriod();
        }
        return null;
    }

    public Boolean getDealerAnswer() {
        return findPreference(MarketingPreferenceType.DEALER_ANSWER);
    }

    public Boolean getPersonalOffer() {
        return findPreference(MarketingPreferenceType.PERSONAL_OFFER);
    }

    public Boolean getRequest() {
        return findPreference(MarketingPreferenceType.REQUEST);
    }

    public Boolean getSpecialOffer() {
        return findPreference(MarketingPreferenceType.SPECIAL_OFFER);
    }

    public void setCommunicationChannels(List<CommunicationChannelSetting> communicationChannels) {
        this.communicationChannels = communicationChannels;
    }

    /**
     * The setters take primitive boolean, so a preference can be set or changed but never put back
     * to null through them.
     */
    public void setDealerAnswer(boolean value) {
        setPreference(MarketingPreferenceType.DEALER_ANSWER, value);
    }

    public void setPersonalOffer(boolean value) {
        setPreference(MarketingPreferenceType.PERSONAL_OFFER, value);
    }

    public void setPrivacySecurity(PrivacySecuritySettings privacySecurity) {
        this.privacySecurity = privacySecurity;
    }

    public void setRequest(boolean value) {
        setPreference(MarketingPreferenceType.REQUEST, value);
    }

    public void setRetentionPeriod(RetentionPeriod retentionPeriod) {
        // Created lazily; after setRetentionPeriod(null) on a fresh object, toRequest still sends
        // an inbox with a null period rather than no inbox.
        if (notificationInbox == null) {
            notificationInbox = new NotificationInboxSetting();
        }
        notificationInbox.setRetentionPeriod(retentionPeriod);
    }

    public void setSpecialOffer(boolean value) {
        setPreference(MarketingPreferenceType.SPECIAL_OFFER, value);
    }

    /**
     * Null sub-settings go into the request as null rather than as empty objects.
     */
    SettingRequest toRequest() {
        SettingRequest result = new SettingRequest();
        result.setMarketingPreferences(marketingPreferences);
        result.setNotificationInbox(notificationInbox != null ? notificationInbox.toRequest() : null);
        result.setPrivacySecurity(privacySecurity != null ? privacySecurity.toRequest() : null);
        result.setCommunicationChannels(communicationChannels);
        return result;
    }

    /**
     * Used by UserRepositoryImpl after each settings load; the nested inbox and privacy settings
     * are wrapped in new objects here, while the two lists are taken as the response getters
     * return them.
     */
    UserSettings(SettingResponse response) {
        this.marketingPreferences = response.getMarketingPreferences();
        this.notificationInbox = new NotificationInboxSetting(response.getNotificationInbox());
        this.privacySecurity = new PrivacySecuritySettings(response.getPrivacySecurity());
        this.communicationChannels = response.getCommunicationChannels();
    }
}
