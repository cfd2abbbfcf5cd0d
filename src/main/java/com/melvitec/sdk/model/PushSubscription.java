package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Body of POST push subscriptions: where to send the app's pushes.
 */
public class PushSubscription implements Serializable {

    @SerializedName("bundleId")
    private String bundleId;

    @SerializedName("token")
    private String token;

    @SerializedName("platform")
    private MobilePlatform platform;

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public MobilePlatform getPlatform() {
        return platform;
    }

    public void setPlatform(MobilePlatform platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        return "PushSubscription {"
                + "bundleId='" + bundleId + "'"
                + ", token='" + token + "'"
                + ", platform='" + platform + "'"
                + "}";
    }
}
