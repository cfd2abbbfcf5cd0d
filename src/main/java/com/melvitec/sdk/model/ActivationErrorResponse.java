/*
 * Wraps ActivationErrorInfo under the JSON key error, the envelope of an activation error body;
 * getError is null when that key is absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivationErrorResponse implements Serializable {
    @SerializedName("error")
    private ActivationErrorInfo error;

    public ActivationErrorInfo getError() {
        return this.error;
    }

    @Override
    public String toString() {
        return "ActivationErrorResponse {error='" + this.getError() + "'}";
    }
}
