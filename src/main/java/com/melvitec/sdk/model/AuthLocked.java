/*
 * Describes an account lock: a threetenbp instant when the lock ends and a flag for a permanent
 * lock. Both are nullable.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

public class AuthLocked implements Serializable {
    @SerializedName("lockedUntil")
    private Instant lockedUntil;
    /**
     * Boxed, so an absent key is null rather than false, and unboxing it directly would throw.
     */
    @SerializedName("lockedPermanently")
    private Boolean lockedPermanently;

    public Instant getLockedUntil() {
        return this.lockedUntil;
    }

    public Boolean getLockedPermanently() {
        return this.lockedPermanently;
    }

    @Override
    public String toString() {
        return "AuthLocked {lockedUntil='" + this.getLockedUntil() + "', lockedPermanently='" + this.getLockedPermanently() + "'}";
    }
}
