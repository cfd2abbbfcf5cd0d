/*
 * Wraps the JSON object under the key "error" as a ServiceCreateErrorInfo; getError returns null
 * when the body has no such key, and toString nests that info's own output.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Create service request error response
 */
public class ServiceCreateErrorResponse implements Serializable {
    @SerializedName("error")
    private ServiceCreateErrorInfo error;

    public ServiceCreateErrorInfo getError() {
        return error;
    }

    @Override
    public String toString() {
        return "ServiceCreateErrorResponse {" +
                "error='" + getError() + '\'' +
                '}';
    }
}
