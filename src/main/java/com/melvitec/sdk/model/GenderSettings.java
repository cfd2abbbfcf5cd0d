/*
 * Holds one enabled flag read by Gson. It is a boxed Boolean, so a missing key leaves it null
 * rather than false.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class GenderSettings {
    @SerializedName("enabled")
    private Boolean enabled;

    /**
     * Gets enabled
     * @return enabled
     */
    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "PlateNumberSettings {" +
               "enabled='" + getEnabled() + "'" +
               '}';
    }
}
