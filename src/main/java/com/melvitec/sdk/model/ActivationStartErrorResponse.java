/*
 * Envelope for a failed activation start. It returns the ActivationStartErrorInfo parsed from the
 * JSON key error, or null when that key is absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivationStartErrorResponse implements Serializable {
    @SerializedName("error")
    private ActivationStartErrorInfo error;

    public ActivationStartErrorInfo getError() {
        return this.error;
    }

    @Override
    public String toString() {
        return "ActivationStartErrorResponse {error='" + this.getError() + "'}";
    }
}
