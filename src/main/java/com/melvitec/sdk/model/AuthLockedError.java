/*
 * Subclass of RemotoApiException that adds an AuthLocked, read by Gson from the JSON key error.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

public class AuthLockedError extends RemotoApiException {
    @SerializedName("error")
    private AuthLocked error;

    public AuthLocked getError() {
        return this.error;
    }

    @Override
    public String toString() {
        return "AuthLockedError {error='" + this.getError() + "'}";
    }
}
