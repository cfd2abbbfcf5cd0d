/*
 * Pairs a feature name with its availability level, as read from JSON.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeatureSelection implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * Availability is one of three enum levels rather than a Boolean, so code must tell
     * UNAVAILABLE and DISABLED apart; it is null when absent.
     */
    @SerializedName("availability")
    private FeatureAvailability availability;

    public FeatureAvailability getAvailability() {
        return availability;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FeatureSelection {");
        builder.append("name='").append(getName()).append("'");
        builder.append(", availability='").append(getAvailability()).append("'");
        return builder.toString();
    }
}
