/*
 * Activation error details that add two things to the inherited message: a typed error code and
 * the instant a lock ends.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.Instant;

public class ActivationErrorInfo extends ErrorInfo {
    @SerializedName("code")
    private ActivationErrorCode code;
    /**
     * Holds a threetenbp Instant rather than a count, and is null when the response has no
     * lockedUntil key.
     */
    @SerializedName("lockedUntil")
    private Instant lockedUntil;

    public ActivationErrorCode getCode() {
        return this.code;
    }

    public Instant getLockedUntil() {
        return this.lockedUntil;
    }

    @Override
    public String toString() {
        return "ActivationErrorInfo {message='" + this.getMessage() + "', code='" + this.getCode() + "', lockedUntil='" + this.getLockedUntil() + "'}";
    }
}
