/*
 * Immutable holder of an active flag and an expiry Instant, exposed as public final fields.
 */
package com.ralvadex.dm.lib.roadassist.model;

public class ExpiryInfo {
    public final boolean active;
    public final org.threeten.bp.Instant expiryDate;

    public ExpiryInfo(boolean active, org.threeten.bp.Instant expiryDate) {
        this.active = active;
        this.expiryDate = expiryDate;
    }
}
