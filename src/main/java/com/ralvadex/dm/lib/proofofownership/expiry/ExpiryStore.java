package com.ralvadex.dm.lib.proofofownership.expiry;

import org.threeten.bp.e_2;

/**
 * Holds the date when the proof-of-ownership notice falls due.
 */
public interface ExpiryStore {

    e_2 getExpiry();

    void setExpiry(e_2 proofOfOwnershipDelay);
}
