/*
 * An AvailabilityTestResult that also carries error details as text. Its text form adds those
 * details to the inherited successful flag and name.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class FailedAvailabilityTestResult extends AvailabilityTestResult {

    /**
     * A plain string that is null when the key is missing.
     */
    @SerializedName("errorDetails")
    private String errorDetails;

    public String getErrorDetails() {
        return errorDetails;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FailedAvailabilityTestResult {");
        builder.append("successful='").append(getSuccessful()).append("'");
        builder.append(", name='").append(getName()).append("'");
        builder.append(", errorDetails='").append(getErrorDetails()).append("'");
        builder.append("}");
        return builder.toString();
    }
}
