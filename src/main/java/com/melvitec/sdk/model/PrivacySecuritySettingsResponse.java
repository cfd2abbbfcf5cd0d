/*
 * Read-only counterpart of PrivacySecuritySettingsRequest with the same three keys; it has no
 * setters, so its flags are set by Gson from the JSON.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrivacySecuritySettingsResponse implements Serializable {

    /**
     * Each flag is a boxed Boolean, so a key the server omits reads as null, and using the getter
     * directly in an if then throws NullPointerException.
     */
    @SerializedName("dataAnalysisEnabled")
    private Boolean dataAnalysisEnabled;

    @SerializedName("shareNameWithDeviceOwner")
    private Boolean shareNameWithDeviceOwner;

    @SerializedName("dmsIntegrationEnabled")
    private Boolean dmsIntegrationEnabled;


    public Boolean getDataAnalysisEnabled() {
        return dataAnalysisEnabled;
    }

    public Boolean getDmsIntegrationEnabled() {
        return dmsIntegrationEnabled;
    }

    public Boolean getShareNameWithDeviceOwner() {
        return shareNameWithDeviceOwner;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PrivacySecuritySettingsResponse {");
        // Prints each flag in quotes, for example dataAnalysisEnabled='true'.
        sb.append("dataAnalysisEnabled='").append(getDataAnalysisEnabled()).append('\'');
        sb.append(", shareNameWithDeviceOwner='").append(getShareNameWithDeviceOwner()).append('\'');
        sb.append(", dmsIntegrationEnabled='").append(getDmsIntegrationEnabled()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
