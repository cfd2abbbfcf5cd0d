/*
 * Holds one LocalDate that implementations read back and replace.
 */
package com.ralvadex.dm.lib.proofofownership.expiry;

import org.threeten.bp.LocalDate;

public interface ExpiryStore {

    LocalDate getExpiry();

    void setExpiry(LocalDate proofOfOwnershipDelay);
}
