/*
 * Service mode flag, with a no-argument constructor and a constructor that takes the value.
 * enabled is a boxed Boolean, so getEnabled can return null, and unboxing that null in a condition
 * throws NullPointerException.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Service mode settings model.
 */
public class ServiceModeSettings implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public ServiceModeSettings() {
    }

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "ServiceModeSettings {" +
                "enabled='" + getEnabled() + '\'' +
                '}';
    }

    public ServiceModeSettings(Boolean enabled) {
        this.enabled = enabled;
    }
}
