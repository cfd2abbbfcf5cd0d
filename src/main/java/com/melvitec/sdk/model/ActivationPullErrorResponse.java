/*
 * Envelope for a failed activation poll. It exposes the ActivationPullErrorInfo found under the
 * JSON key error, or null when the body has none.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivationPullErrorResponse implements Serializable {
    @SerializedName("error")
    private ActivationPullErrorInfo error;

    public ActivationPullErrorInfo getError() {
        return this.error;
    }

    @Override
    public String toString() {
        return "ActivationPullErrorResponse {error='" + this.getError() + "'}";
    }
}
