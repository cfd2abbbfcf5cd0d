/*
 * Server switch for service history. enabled is a primitive boolean and reads false when absent,
 * while updatedTimeoutInSeconds is a boxed Integer that reads null, so callers must check it
 * before unboxing.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Service history settings model.
 */
public class ServiceHistorySettings implements Serializable {

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("updatedTimeoutInSeconds")
    private Integer updatedTimeoutInSeconds;

    public Integer getUpdatedTimeoutInSeconds() {
        return updatedTimeoutInSeconds;
    }

    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "ServiceHistorySettings{" +
                "enabled=" + enabled +
                ", updatedTimeoutInSeconds=" + updatedTimeoutInSeconds +
                '}';
    }
}
