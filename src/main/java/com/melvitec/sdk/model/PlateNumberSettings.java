/*
 * Wraps one enabled flag read by Gson, which is null when the JSON lacks it.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlateNumberSettings implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PlateNumberSettings {");
        // The value is quoted even though it is a Boolean: true prints PlateNumberSettings
        // {enabled='true'}, and a missing key prints enabled='null'.
        sb.append("enabled='").append(getEnabled()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
