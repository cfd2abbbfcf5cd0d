/*
 * Mutable request body with three privacy flags. Callers set the flags they want to send, and Gson
 * writes them under the annotated keys. Gson leaves out null fields by default, so an unset flag
 * is absent from the JSON rather than sent as false.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrivacySecuritySettingsRequest implements Serializable {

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

    /**
     * Accepts null, and under Gson's default settings that drops the flag from the serialized
     * output.
     */
    public void setDataAnalysisEnabled(Boolean dataAnalysisEnabled) {
        this.dataAnalysisEnabled = dataAnalysisEnabled;
    }

    public void setDmsIntegrationEnabled(Boolean dmsIntegrationEnabled) {
        this.dmsIntegrationEnabled = dmsIntegrationEnabled;
    }

    public void setShareNameWithDeviceOwner(Boolean shareNameWithDeviceOwner) {
        this.shareNameWithDeviceOwner = shareNameWithDeviceOwner;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PrivacySecuritySettingsRequest {");
        // Prints the three flags in field order, and unset flags show as 'null'.
        sb.append("dataAnalysisEnabled='").append(getDataAnalysisEnabled()).append('\'');
        sb.append(", shareNameWithDeviceOwner='").append(getShareNameWithDeviceOwner()).append('\'');
        sb.append(", dmsIntegrationEnabled='").append(getDmsIntegrationEnabled()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
