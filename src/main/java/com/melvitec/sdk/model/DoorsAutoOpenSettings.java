/*
 * Carries the on/off flag for opening the doors automatically. Gson can fill it from JSON, or
 * callers can build it with the one-argument constructor.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoorsAutoOpenSettings implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    /**
     * Leaves enabled null, and Gson can fill the field after using this constructor.
     */
    public DoorsAutoOpenSettings() {
    }

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DoorsAutoOpenSettings {");
        builder.append("enabled='").append(getEnabled()).append("'");
        builder.append("}");
        return builder.toString();
    }

    public DoorsAutoOpenSettings(Boolean enabled) {
        this.enabled = enabled;
    }
}
