/*
 * Carries the on/off flag for door auto-locking. Gson can fill it from JSON, or callers can build
 * it with the one-argument constructor.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoorsAutoLockSettings implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    /**
     * Leaves enabled null, and Gson can fill the field after using this constructor.
     */
    public DoorsAutoLockSettings() {
    }

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DoorsAutoLockSettings {");
        builder.append("enabled='").append(getEnabled()).append("'");
        builder.append("}");
        return builder.toString();
    }

    public DoorsAutoLockSettings(Boolean enabled) {
        this.enabled = enabled;
    }
}
