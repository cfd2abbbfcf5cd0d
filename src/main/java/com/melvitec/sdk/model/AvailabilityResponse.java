/*
 * Wraps the list of availability test results found under the JSON key result. The list is null
 * when the key is absent and may also be empty.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AvailabilityResponse implements Serializable {
    @SerializedName("result")
    private List<AvailabilityTestResult> result;

    public List<AvailabilityTestResult> getResult() {
        return this.result;
    }

    @Override
    public String toString() {
        return "AvailabilityResponse {result='" + this.getResult() + "'}";
    }
}
