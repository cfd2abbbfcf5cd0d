/*
 * Holds one named availability check and whether it passed, filled by Gson from the "successful"
 * and "name" JSON keys and read through getters only.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailabilityTestResult implements Serializable {
    @SerializedName("successful")
    private Boolean successful;
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    /**
     * Boxed Boolean, so this returns null rather than false when the key is absent.
     */
    public Boolean getSuccessful() {
        return successful;
    }

    @Override
    public String toString() {
        return "AvailabilityTestResult {"
                + "successful='" + getSuccessful() + "'"
                + ", name='" + getName() + "'"
                + "}";
    }
}
