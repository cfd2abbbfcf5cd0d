/*
 * Extends the availability test result with the time a passed test took, read from JSON by Gson.
 * toString prints the inherited success flag and name alongside that time.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of availability test which is successfully passed.
 */
public class SuccessfulAvailabilityTestResult extends AvailabilityTestResult {

    /**
     * Duration in milliseconds; null when the payload omits it.
     */
    @SerializedName("elapsedTimeMilliseconds")
    private Integer elapsedTimeMilliseconds;

    public Integer getElapsedTimeMilliseconds() {
        return elapsedTimeMilliseconds;
    }

    @Override
    public String toString() {
        return "SuccessfulAvailabilityTestResult {" +
                "successful='" + getSuccessful() + '\'' +
                ", name='" + getName() + '\'' +
                ", elapsedTimeMilliseconds='" + getElapsedTimeMilliseconds() + '\'' +
                '}';
    }
}
