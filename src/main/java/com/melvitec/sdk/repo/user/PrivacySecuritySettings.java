/*
 * Holds three privacy flags as boxed Booleans, so each can be true, false or null for not given.
 * UserSettings creates it from a PrivacySecuritySettingsResponse through the package-private
 * constructor and calls toRequest when sending an update. Both conversions copy the three flags
 * field by field with no defaults, so a null read from the response is sent back as null unless a
 * setter changed it.
 */
package com.melvitec.sdk.repo.user;

import com.melvitec.sdk.model.PrivacySecuritySettingsRequest;
import com.melvitec.sdk.model.PrivacySecuritySettingsResponse;

public class PrivacySecuritySettings {
    private Boolean dataAnalysisEnabled;
    private Boolean dmsIntegrationEnabled;
    private Boolean shareNameWithDeviceOwner;

    public PrivacySecuritySettings() {
    }

    public Boolean getDataAnalysisEnabled() {
        return dataAnalysisEnabled;
    }

    public Boolean getDmsIntegrationEnabled() {
        return dmsIntegrationEnabled;
    }

    public Boolean getShareNameWithDeviceOwner() {
        return shareNameWithDeviceOwner;
    }

    public void setDataAnalysisEnabled(Boolean dataAnalysisEnabled) {
        this.dataAnalysisEnabled = dataAnalysisEnabled;
    }

    public void setDmsIntegrationEnabled(Boolean dmsIntegrationEnabled) {
        this.dmsIntegrationEnabled = dmsIntegrationEnabled;
    }

    public void setShareNameWithDeviceOwner(Boolean shareNameWithDeviceOwner) {
        this.shareNameWithDeviceOwner = shareNameWithDeviceOwner;
    }

    PrivacySecuritySettingsRequest toRequest() {
        PrivacySecuritySettingsRequest result = new PrivacySecuritySettingsRequest();
        result.setDataAnalysisEnabled(dataAnalysisEnabled);
        result.setDmsIntegrationEnabled(dmsIntegrationEnabled);
        result.setShareNameWithDeviceOwner(shareNameWithDeviceOwner);
        return result;
    }

    /**
     * The response is dereferenced directly, so it must not be null.
     */
    PrivacySecuritySettings(PrivacySecuritySettingsResponse response) {
        this.dataAnalysisEnabled = response.getDataAnalysisEnabled();
        this.dmsIntegrationEnabled = response.getDmsIntegrationEnabled();
        this.shareNameWithDeviceOwner = response.getShareNameWithDeviceOwner();
    }
}
