package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * The timezone is typed d_2 even though it is named timezone; Gson needs an adapter for that type.
 */
public class UserAddingRequest implements Serializable {
    @SerializedName("userId")
    private String userId;
    @SerializedName("subscriptionId")
    private String subscriptionId;
    @SerializedName("timezone")
    private Instant timezone;
    @SerializedName("culture")
    private String culture;

    public String getCulture() {
        return culture;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public Instant getTimezone() {
        return timezone;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "UserAddingRequest {" +
                "userId='" + getUserId() +
                "', subscriptionId='" + getSubscriptionId() +
                "', timezone='" + getTimezone() +
                "', culture='" + getCulture() +
                "'}";
    }
}
