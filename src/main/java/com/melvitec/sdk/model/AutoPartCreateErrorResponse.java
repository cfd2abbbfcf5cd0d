/*
 * Envelope of a failed auto-part creation. getError returns the AutoPartCreateErrorInfo under the
 * key error, or null if that key is missing.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutoPartCreateErrorResponse implements Serializable {
    @SerializedName("error")
    private AutoPartCreateErrorInfo error;

    public AutoPartCreateErrorInfo getError() {
        return this.error;
    }

    @Override
    public String toString() {
        return "AutoPartCreateErrorResponse {error='" + this.getError() + "'}";
    }
}
