package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of the app version check. The store links stay null when they are absent, and status is
 * null for any code outside AppStatusType.
 */
public class AppStatusResponse implements Serializable {
    @SerializedName("status")
    private AppStatusType status;
    @SerializedName("googlePlayLink")
    private String googlePlayLink;
    @SerializedName("appStoreLink")
    private String appStoreLink;

    public String getAppStoreLink() {
        return this.appStoreLink;
    }

    public String getGooglePlayLink() {
        return this.googlePlayLink;
    }

    public AppStatusType getStatus() {
        return this.status;
    }

    /** The status under the name the app's callers use. */
    public AppStatusType getType() {
        return this.status;
    }

    /** Where an update is downloaded: the Google Play link. */
    public String getUpdateUrl() {
        return this.googlePlayLink;
    }

    /** The update link that AppStatusStore keeps, so it is known without a fresh check. */
    public String getEnvironment() {
        return this.googlePlayLink;
    }

    @Override
    public String toString() {
        return "AppStatusResponse {status='" + this.getStatus() + "', googlePlayLink='" + this.getGooglePlayLink() + "', appStoreLink='" + this.getAppStoreLink() + "'}";
    }

    @SerializedName("dispatcherPhone")
    private String dispatcherPhone;

    @SerializedName("supportContact")
    private String supportContact;

    public String getDispatcherPhone() {
        return dispatcherPhone;
    }

    public String getSupportContact() {
        return supportContact;
    }
}
