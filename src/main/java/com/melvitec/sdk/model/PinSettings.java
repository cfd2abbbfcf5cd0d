/*
 * PinSettings reports whether the PIN code is enabled and its duration in seconds. Both values are
 * boxed, so either may be null when its key is absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinSettings implements Serializable {
    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("durationSeconds")
    private Integer durationSeconds;

    /** PIN duration in seconds **/
    public Integer getDurationSeconds() {
        // When the key is absent this returns null, not 0.
        return durationSeconds;
    }

    /** Indicates whether PIN code is enabled **/
    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PinSettings {");

        sb.append("enabled='").append(getEnabled()).append("', ");
        sb.append("duration='").append(getEnabled()).append("', ");
        sb.append("durationSeconds='").append(getDurationSeconds()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
